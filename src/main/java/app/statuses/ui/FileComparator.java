package app.statuses.ui;

import app.ranking.RankedItems;
import app.sort.SortTables;

import java.io.File;
import java.util.Comparator;

/**
 * One class serves three element types, picked by mode: 0 compares Files by lastModified, 1
 * compares Integers, and any other value compares RankedItems.Item by score.
 */
public final class FileComparator implements Comparator {

    public static final FileComparator BY_MODIFIED = new FileComparator(0);
    public static final FileComparator BY_POSITION = new FileComparator(1);
    public static final FileComparator BY_RANK = new FileComparator(2);
    public final int mode;

    public FileComparator(int mode1) {
        mode = mode1;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = -1;
        switch (mode) {
            case 0:
                File file = (File) obj;
                File file2 = (File) obj2;
                int defaultSort = HistoryFragment.DEFAULT_SORT;
                // newest first
                if (file.lastModified() < file2.lastModified()) {
                    i = 1;
                } else if (file.lastModified() <= file2.lastModified()) {
                    i = 0;
                }
                return i;
            case 1:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                int[] table = SortTables.order;
                // -1 sorts before every other value. All other values ascend by subtraction, e.g.
                // 3 vs 7 gives -4.
                if (num.intValue() == -1) {
                    if (num2.intValue() == -1) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else if (num2.intValue() == -1) {
                    return 1;
                } else {
                    return num.intValue() - num2.intValue();
                }
            default:
                RankedItems.Item item = (RankedItems.Item) obj;
                RankedItems.Item item2 = (RankedItems.Item) obj2;
                Comparator<RankedItems.Item> comparator = RankedItems.itemOrder;
                // Ascending by score, lowest first.
                return Float.compare(item.score, item2.score);
        }
    }
}
