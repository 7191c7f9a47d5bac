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
        int i;
        long d0 = PickImageActivity.getFileSize(new File(((PhotoItem) o1).path));
        long d02 = PickImageActivity.getFileSize(new File(((PhotoItem) o2).path));
        if (d0 > d02) {
            i = 1;
        } else if (PickImageActivity.getFileSize(new File(((PhotoItem) o1).path)) == PickImageActivity.getFileSize(new File(((PhotoItem) o2).path))) {
            i = 0;
        } else {
            i = -1;
        }
        if (i <= 0) {
            return i < 0 ? 1 : 0;
        }
        return -1;
    }
}
