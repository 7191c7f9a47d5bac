package app.statuses.ui;

import java.io.File;
import java.util.Comparator;

/**
 * Mode 0 compares Files by lastModified, newest first.
 */
public final class FileComparator implements Comparator {

    public static final FileComparator BY_MODIFIED = new FileComparator(0);
    public final int mode;

    public FileComparator(int mode1) {
        mode = mode1;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = -1;
        switch (mode) {
            default:
                File file = (File) obj;
                File file2 = (File) obj2;
                // newest first
                if (file.lastModified() < file2.lastModified()) {
                    i = 1;
                } else if (file.lastModified() <= file2.lastModified()) {
                    i = 0;
                }
                return i;
        }
    }
}
