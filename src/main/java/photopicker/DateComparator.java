/*
 * Compares PhotoItem objects by File.lastModified of each item's path, for SortAlbumsTask's mode
 * 2. A missing file reports 0, so it sorts after every file that exists.
 */
package photopicker;

import model.PhotoItem;

import java.io.File;
import java.util.Comparator;

// Newest files first
public class DateComparator implements Comparator {
    public DateComparator(SortAlbumsTask task) {}

    @Override
    public int compare(Object o1, Object o2) {
        PhotoItem item1 = (PhotoItem) o1;
        PhotoItem item2 = (PhotoItem) o2;

        File file1 = new File(item1.path);
        File file2 = new File(item2.path);

        // Equal times return 0, and Collections.sort is stable, so such items keep their previous
        // order.
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        }
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
