/*
 * Orders PhotoItem objects by the size PickImageActivity.getFileSize reports for each item's path,
 * for SortAlbumsTask's mode 1.
 */
package photopicker;

import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import model.PhotoItem;

import java.io.File;
import java.util.Comparator;

// Larger files first
public class SizeComparator implements Comparator {
    public SizeComparator(SortAlbumsTask task) {}

    @Override
    public int compare(Object o1, Object o2) {
        int result;
        long size1 = PickImageActivity.getFileSize(new File(((PhotoItem) o1).path));
        long size2 = PickImageActivity.getFileSize(new File(((PhotoItem) o2).path));
        // result is 1, 0 or -1 for a larger, equal or smaller first item, and the return below
        // flips it. Example: sizes 500 and 200 give result 1, which is returned as -1, so the
        // 500-byte item sorts first.
        if (size1 > size2) {
            result = 1;
        } else if (PickImageActivity.getFileSize(new File(((PhotoItem) o1).path)) == PickImageActivity.getFileSize(new File(((PhotoItem) o2).path))) {
            result = 0;
        } else {
            result = -1;
        }
        if (result <= 0) {
            return result < 0 ? 1 : 0;
        }
        return -1;
    }
}
