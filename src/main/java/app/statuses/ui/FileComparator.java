/*
 * Orders Files by last-modified time with the newest first, for sorting a directory listing with
 * Arrays.sort.
 */
package app.statuses.ui;

import java.io.File;
import java.util.Comparator;

/**
 * Mode 0 compares Files by lastModified, newest first.
 */
public final class FileComparator implements Comparator {

    public static final FileComparator BY_MODIFIED = new FileComparator(0);
    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The -1 survives only when first is newer, e.g. times 200 vs 100 give -1 so first sorts
        // earlier, 100 vs 200 give 1, and equal times give 0.
        int result = -1;
        // The switch has only a default branch, so any mode value uses this ordering.
        switch (mode) {
            default:
                File firstFile = (File) first;
                File secondFile = (File) second;
                // newest first
                if (firstFile.lastModified() < secondFile.lastModified()) {
                    result = 1;
                } else if (firstFile.lastModified() <= secondFile.lastModified()) {
                    result = 0;
                }
                return result;
        }
    }
}
