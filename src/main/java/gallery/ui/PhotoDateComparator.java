package gallery.ui;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;

import java.util.Comparator;

/**
 * A comparator to compare two {@link PhotosDetails} objects based on their creation date.
 * The photos will be sorted in descending order (newest photos first).
 */
public class PhotoDateComparator implements Comparator {

    /**
     * Constructor that accepts a RecyclerBinActivity, though the activity isn't used inside the class.
     *
     * @param activity The context from which this comparator is being used.
     */
    public PhotoDateComparator(RecyclerBinActivity activity) {
    }

    /**
     * Compares two objects of type {@link PhotosDetails} based on their creation date.
     * The comparison is done in a descending order, i.e., newer photos come first.
     *
     * @param o1 The first object to compare.
     * @param o2 The second object to compare.
     * @return A negative integer, zero, or a positive integer as the first photo is newer than,
     *         as new as, or older than the second one.
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be PhotosDetails, otherwise the casts throw ClassCastException.
        PhotosDetails photo1 = (PhotosDetails) o1;
        PhotosDetails photo2 = (PhotosDetails) o2;

        // Compare dates in descending order (newer dates come first)
        return photo2.getDateCreated().compareTo(photo1.getDateCreated());
    }
}
