package app.background.tasks;

import android.util.Pair;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.Objects;

/**
 * Presents several child timelines as one. A combined index is a child's offset plus its own
 * index, and uids are Pair(childKey, innerUid).
 */
public abstract class AbstractConcatenatedTimeline extends Timeline {
    public final boolean isAtomic;
    public final ShuffleOrder shuffleOrder;
    public final int childCount;

    public AbstractConcatenatedTimeline(boolean isAtomic, ShuffleOrder shuffleOrder) {
        this.isAtomic = isAtomic;
        this.shuffleOrder = shuffleOrder;
        // childCount is taken from the shuffle order, so that order must cover exactly the
        // children.
        this.childCount = shuffleOrder.getLength();
    }

    @Override
    public int getFirstWindowIndex(boolean shuffled) {
        if (this.childCount == 0) {
            return -1;
        }
        // An atomic concatenation never shuffles its children.
        if (this.isAtomic) {
            shuffled = false;
        }
        int i = shuffled ? this.shuffleOrder.getFirstIndex() : 0;
        // Children whose isEmpty() is true are skipped; the method gives -1 when no child remains.
        while (getTimelineByChildIndex(i).isEmpty()) {
            i = getNextChildIndex(i, shuffled);
            if (i == -1) {
                return -1;
            }
        }
        return getTimelineByChildIndex(i).getFirstWindowIndex(shuffled) + getFirstWindowIndexByChildIndex(i);
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Uids not built as a Pair, the way getPeriod() and getUidOfPeriod() build them, are unknown here and give -1.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) uid;
        Object childKey = pair.first;
        Object innerUid = pair.second;
        Integer childIndexValue = getChildIndexByChildUid(childKey);
        int childIndex = childIndexValue == null ? -1 : childIndexValue.intValue();
        if (childIndex == -1) {
            return -1;
        }
        int innerIndex = getTimelineByChildIndex(childIndex).getIndexOfPeriod(innerUid);
        if (innerIndex != -1) {
            // Example: child offset 3 and inner index 1 give 4.
            return getFirstPeriodIndexByChildIndex(childIndex) + innerIndex;
        }
        return -1;
    }

    @Override
    public int getLastWindowIndex(boolean shuffled) {
        int i;
        if (this.childCount == 0) {
            return -1;
        }
        if (this.isAtomic) {
            shuffled = false;
        }
        if (shuffled) {
            i = this.shuffleOrder.getLastIndex();
        } else {
            // Without shuffle, the search starts from the last child and walks backwards.
            i = this.childCount - 1;
        }
        while (getTimelineByChildIndex(i).isEmpty()) {
            i = getPreviousChildIndex(i, shuffled);
            if (i == -1) {
                return -1;
            }
        }
        return getTimelineByChildIndex(i).getLastWindowIndex(shuffled) + getFirstWindowIndexByChildIndex(i);
    }

    @Override
    public int getNextWindowIndex(int i, int repeatMode, boolean shuffled) {
        // Atomic mode treats repeat mode 1 as 2 and ignores shuffle, so the children move as one
        // unit.
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffled = false;
        }
        int childIndex = getChildIndexByWindowIndex(i);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        // The child-local index is i minus the child's offset; offset 3 and i = 4 give 1. Repeat
        // mode 2 reaches the child as 0, so wrapping happens here across all children instead.
        int innerNext = getTimelineByChildIndex(childIndex).getNextWindowIndex(i - childOffset, repeatMode != 2 ? repeatMode : 0, shuffled);
        if (innerNext != -1) {
            return childOffset + innerNext;
        }
        int nextChildIndex;
        for (nextChildIndex = getNextChildIndex(childIndex, shuffled); nextChildIndex != -1 && getTimelineByChildIndex(nextChildIndex).isEmpty(); nextChildIndex = getNextChildIndex(nextChildIndex, shuffled)) {
        }
        if (nextChildIndex != -1) {
            return getTimelineByChildIndex(nextChildIndex).getFirstWindowIndex(shuffled) + getFirstWindowIndexByChildIndex(nextChildIndex);
        }
        // Past the last child, repeat mode 2 wraps to the first index; any other mode gives -1.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffled);
        }
        return -1;
    }

    /**
     * Without shuffle there is no wrap-around: the last child returns -1.
     */
    public final int getNextChildIndex(int i, boolean shuffled) {
        if (shuffled) {
            return this.shuffleOrder.getNextIndex(i);
        }
        if (i < this.childCount - 1) {
            return i + 1;
        }
        return -1;
    }

    public final int getPreviousChildIndex(int i, boolean shuffled) {
        if (shuffled) {
            return this.shuffleOrder.getPreviousIndex(i);
        }
        if (i > 0) {
            return i - 1;
        }
        return -1;
    }

    @Override
    public final Period getPeriod(int i, Period target, boolean includeKey) {
        int childIndex = getChildIndexByPeriodIndex(i);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        int childEntryOffset = getFirstPeriodIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getPeriod(i - childEntryOffset, target, includeKey);
        // The child fills target with local values. windowIndex is then shifted by the child's first window index, and
        // the key is wrapped so getIndexOfPeriod() and getPeriodByUid() can unwrap it.
        target.windowIndex += childOffset;
        if (includeKey) {
            Object childKey = getChildUidByChildIndex(childIndex);
            Object innerKey = target.uid;
            Objects.requireNonNull(innerKey);
            target.uid = Pair.create(childKey, innerKey);
        }
        return target;
    }

    @Override
    public final Period getPeriodByUid(Object uid, Period target) {
        // Unlike getIndexOfPeriod(), this has no -1 fallback: uid must be a Pair whose key is known, or the cast
        // or the index throws.
        Pair pair = (Pair) uid;
        Object childKey = pair.first;
        Object innerUid = pair.second;
        Integer childIndexValue = getChildIndexByChildUid(childKey);
        int childIndex = childIndexValue == null ? -1 : childIndexValue.intValue();
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getPeriodByUid(innerUid, target);
        target.windowIndex += childOffset;
        // The caller's composite uid is kept rather than the child's inner one.
        target.uid = uid;
        return target;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        int childIndex = getChildIndexByPeriodIndex(i);
        return Pair.create(getChildUidByChildIndex(childIndex), getTimelineByChildIndex(childIndex).getUidOfPeriod(i - getFirstPeriodIndexByChildIndex(childIndex)));
    }

    @Override
    public final Window getWindow(int i, Window target, long position) {
        int childIndex = getChildIndexByWindowIndex(i);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        int childEntryOffset = getFirstPeriodIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getWindow(i - childOffset, target, position);
        Object childKey = getChildUidByChildIndex(childIndex);
        // The sentinel uid SINGLE_WINDOW_UID is replaced by the bare child key; any other uid is paired with the
        // child key.
        target.uid = !Window.SINGLE_WINDOW_UID.equals(target.uid) ? Pair.create(childKey, target.uid) : childKey;
        // The period indexes come back child-local and are shifted by the child's first period index.
        target.firstPeriodIndex += childEntryOffset;
        target.lastPeriodIndex += childEntryOffset;
        return target;
    }

    @Override
    public int getPreviousWindowIndex(int i, int repeatMode, boolean shuffled) {
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffled = false;
        }
        int childIndex = getChildIndexByWindowIndex(i);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        int innerPrevious = getTimelineByChildIndex(childIndex).getPreviousWindowIndex(i - childOffset, repeatMode != 2 ? repeatMode : 0, shuffled);
        if (innerPrevious != -1) {
            return childOffset + innerPrevious;
        }
        int previousChildIndex;
        // Mirror of getNextWindowIndex(): walks to earlier children, and under repeat mode 2 wraps to the last
        // index.
        for (previousChildIndex = getPreviousChildIndex(childIndex, shuffled); previousChildIndex != -1 && getTimelineByChildIndex(previousChildIndex).isEmpty(); previousChildIndex = getPreviousChildIndex(previousChildIndex, shuffled)) {
        }
        if (previousChildIndex != -1) {
            return getTimelineByChildIndex(previousChildIndex).getLastWindowIndex(shuffled) + getFirstWindowIndexByChildIndex(previousChildIndex);
        }
        if (repeatMode == 2) {
            return getLastWindowIndex(shuffled);
        }
        return -1;
    }

    protected abstract int getChildIndexByPeriodIndex(int periodIndex);

    protected abstract int getChildIndexByWindowIndex(int windowIndex);

    protected abstract int getChildIndexByChildUid(Object childUid);

    protected abstract Timeline getTimelineByChildIndex(int childIndex);

    protected abstract int getFirstPeriodIndexByChildIndex(int childIndex);

    protected abstract int getFirstWindowIndexByChildIndex(int childIndex);

    protected abstract Object getChildUidByChildIndex(int childIndex);
}
