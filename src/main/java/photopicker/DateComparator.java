package photopicker;

import model.PhotoItem;

import java.io.File;
import java.util.Comparator;

// Newest files first
public class DateComparator implements Comparator {
    public DateComparator(SortAlbumsTask task) {}

    @Override
    public int compare(Object o1, Object o2) {
        PhotoItem f1 = (PhotoItem) o1;
        PhotoItem f2 = (PhotoItem) o2;

        File f11 = new File(f1.path);
        File f22 = new File(f2.path);

        if (f11.lastModified() > f22.lastModified()) {
            return -1;
        }
        if (f11.lastModified() < f22.lastModified()) {
            return 1;
        }
        return 0;
    }
}
