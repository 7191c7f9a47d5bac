/*
 * Orders PhotoItem objects by name, ignoring case, for SortAlbumsTask's mode 0.
 */
package photopicker;

import java.util.Comparator;

import model.PhotoItem;

public class NameComparator implements Comparator {
    public NameComparator(SortAlbumsTask task) {}

    @Override
    public int compare(Object o1, Object o2) {
        return ((PhotoItem) o1).name.compareToIgnoreCase(((PhotoItem) o2).name);
    }
}
