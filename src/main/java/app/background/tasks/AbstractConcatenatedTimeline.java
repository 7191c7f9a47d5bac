/*
 * Presents several child timelines as one flat timeline by mapping each global window or period
 * index to a child and a local index, through seven abstract lookups that a subclass supplies.
 * Each query finds the child and subtracts that child's first window or period index. It asks the
 * child, then adds the offset back. Period and window uids are wrapped as a Pair of the child uid
 * and the child's own uid, so they can be unwrapped later. Navigation crosses children in plain
 * order or in ShuffleOrder's order, skipping empty children. isAtomic turns off shuffling and
 * turns repeat-one into repeat-all, so the whole set moves as one item.
 */
package app.background.tasks;

import android.util.Pair;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.Objects;

public abstract class AbstractConcatenatedTimeline extends Timeline {
    /**
     * When true, every navigation method ignores the shuffled flag and treats REPEAT_MODE_ONE as
     * REPEAT_MODE_ALL.
     */
    public final boolean isAtomic;
    public final ShuffleOrder shuffleOrder;
    /**
     * Taken from shuffleOrder's length, so child indexes run from 0 to childCount - 1 and the
     * shuffle order must cover exactly the children the subclass serves.
     */
    public final int childCount;

    public AbstractConcatenatedTimeline(boolean isAtomic, ShuffleOrder shuffleOrder) {
        this.isAtomic = isAtomic;
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.getLength();
    }

    /**
     * Starts at child 0, or at the shuffle order's first child when shuffled, and returns that
     * child's own first window plus the child's global offset. For example, child 2 starting at
     * global window 5 with local first window 0 gives 5.
     */
    @Override
    public int getFirstWindowIndex(boolean shuffled) {
        if (this.childCount == 0) {
            return -1;
        }
        // Atomic timelines are always walked in plain child order.
        if (this.isAtomic) {
            shuffled = false;
        }
        int childIndex = shuffled ? this.shuffleOrder.getFirstIndex() : 0;
        // Children whose isEmpty() is true are skipped; the method gives -1 when no child remains.
        while (getTimelineByChildIndex(childIndex).isEmpty()) {
            childIndex = getNextChildIndex(childIndex, shuffled);
            if (childIndex == -1) {
                return -1;
            }
        }
        return getTimelineByChildIndex(childIndex).getFirstWindowIndex(shuffled) + getFirstWindowIndexByChildIndex(childIndex);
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
            return getFirstPeriodIndexByChildIndex(childIndex) + innerIndex;
        }
        return -1;
    }

    /**
     * Mirror of getFirstWindowIndex(): starts at child childCount - 1, or at the shuffle order's
     * last child, and walks backwards past empty children.
     */
    @Override
    public int getLastWindowIndex(boolean shuffled) {
        int childIndex;
        if (this.childCount == 0) {
            return -1;
        }
        if (this.isAtomic) {
            shuffled = false;
        }
        if (shuffled) {
            childIndex = this.shuffleOrder.getLastIndex();
        } else {
            childIndex = this.childCount - 1;
        }
        while (getTimelineByChildIndex(childIndex).isEmpty()) {
            childIndex = getPreviousChildIndex(childIndex, shuffled);
            if (childIndex == -1) {
                return -1;
            }
        }
        return getTimelineByChildIndex(childIndex).getLastWindowIndex(shuffled) + getFirstWindowIndexByChildIndex(childIndex);
    }

    /**
     * The child is asked first. Only when it has no next window is the next non-empty child used,
     * and only when none remains does repeat-all wrap to getFirstWindowIndex(). Example: windows
     * 0-2 are in child 0 and 3-4 are in child 1; windowIndex 2 returns child 1's first window, 0 +
     * 3 = 3.
     */
    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffled) {
        // With repeat-one turned into repeat-all, and the child then given repeat-off, an atomic
        // timeline steps through all its windows and wraps instead of repeating one window.
        if (this.isAtomic) {
            if (repeatMode == Player.REPEAT_MODE_ONE) {
                repeatMode = Player.REPEAT_MODE_ALL;
            }
            shuffled = false;
        }
        int childIndex = getChildIndexByWindowIndex(windowIndex);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        // The child-local index is windowIndex minus the child's offset; offset 3 and windowIndex = 4 give 1. Repeat
        // mode 2 reaches the child as 0, so wrapping happens here across all children instead.
        int innerNext = getTimelineByChildIndex(childIndex).getNextWindowIndex(windowIndex - childOffset, repeatMode != Player.REPEAT_MODE_ALL ? repeatMode : Player.REPEAT_MODE_OFF, shuffled);
        if (innerNext != -1) {
            return childOffset + innerNext;
        }
        int nextChildIndex;
        // The loop body is empty because the header does the work: it stops at the first non-empty
        // child after the current one, or at -1.
        for (nextChildIndex = getNextChildIndex(childIndex, shuffled); nextChildIndex != -1 && getTimelineByChildIndex(nextChildIndex).isEmpty(); nextChildIndex = getNextChildIndex(nextChildIndex, shuffled)) {
        }
        if (nextChildIndex != -1) {
            return getTimelineByChildIndex(nextChildIndex).getFirstWindowIndex(shuffled) + getFirstWindowIndexByChildIndex(nextChildIndex);
        }
        if (repeatMode == Player.REPEAT_MODE_ALL) {
            return getFirstWindowIndex(shuffled);
        }
        return -1;
    }

    /**
     * Shuffled order defers to shuffleOrder. Plain order steps by one and gives -1 past the end:
     * with childCount 3, 1 gives 2 and 2 gives -1.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffled) {
        if (shuffled) {
            return this.shuffleOrder.getNextIndex(childIndex);
        }
        if (childIndex < this.childCount - 1) {
            return childIndex + 1;
        }
        return -1;
    }

    /**
     * Plain order steps back by one and gives -1 before child 0; shuffled order asks shuffleOrder
     * for the previous child.
     */
    public final int getPreviousChildIndex(int childIndex, boolean shuffled) {
        if (shuffled) {
            return this.shuffleOrder.getPreviousIndex(childIndex);
        }
        if (childIndex > 0) {
            return childIndex - 1;
        }
        return -1;
    }

    /**
     * The local period index is periodIndex minus the child's first period index. The child's
     * first window index is kept separately because period and window numbering differ.
     */
    @Override
    public final Period getPeriod(int periodIndex, Period target, boolean includeKey) {
        int childIndex = getChildIndexByPeriodIndex(periodIndex);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        int childEntryOffset = getFirstPeriodIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getPeriod(periodIndex - childEntryOffset, target, includeKey);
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
        // Only windowIndex needs shifting; the uid is set back to the caller's Pair rather than
        // left as the child's inner uid.
        target.windowIndex += childOffset;
        target.uid = uid;
        return target;
    }

    /**
     * Builds the same Pair shape that getPeriod() produces with includeKey, so either uid source
     * works with getIndexOfPeriod().
     */
    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        int childIndex = getChildIndexByPeriodIndex(periodIndex);
        return Pair.create(getChildUidByChildIndex(childIndex), getTimelineByChildIndex(childIndex).getUidOfPeriod(periodIndex - getFirstPeriodIndexByChildIndex(childIndex)));
    }

    /**
     * The local window index is windowIndex minus the child's first window index; position is
     * passed to the child unchanged.
     */
    @Override
    public final Window getWindow(int windowIndex, Window target, long position) {
        int childIndex = getChildIndexByWindowIndex(windowIndex);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        int childEntryOffset = getFirstPeriodIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getWindow(windowIndex - childOffset, target, position);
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
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffled) {
        if (this.isAtomic) {
            if (repeatMode == Player.REPEAT_MODE_ONE) {
                repeatMode = Player.REPEAT_MODE_ALL;
            }
            shuffled = false;
        }
        int childIndex = getChildIndexByWindowIndex(windowIndex);
        int childOffset = getFirstWindowIndexByChildIndex(childIndex);
        // As in getNextWindowIndex(), the child gets repeat-off instead of repeat-all, so wrapping
        // is decided here across all children.
        int innerPrevious = getTimelineByChildIndex(childIndex).getPreviousWindowIndex(windowIndex - childOffset, repeatMode != Player.REPEAT_MODE_ALL ? repeatMode : Player.REPEAT_MODE_OFF, shuffled);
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
        if (repeatMode == Player.REPEAT_MODE_ALL) {
            return getLastWindowIndex(shuffled);
        }
        return -1;
    }

    /**
     * Maps a global period index to the child holding it; used by getPeriod() and
     * getUidOfPeriod().
     */
    protected abstract int getChildIndexByPeriodIndex(int periodIndex);

    /**
     * Maps a global window index to its child; used by getWindow() and both navigation methods.
     */
    protected abstract int getChildIndexByWindowIndex(int windowIndex);

    /**
     * Callers treat a result of -1 as an unknown child uid.
     */
    protected abstract int getChildIndexByChildUid(Object childUid);

    protected abstract Timeline getTimelineByChildIndex(int childIndex);

    /**
     * The global period index of the child's first period; subtracting it gives the child-local
     * period index.
     */
    protected abstract int getFirstPeriodIndexByChildIndex(int childIndex);

    /**
     * The global window index of the child's first window; adding it turns a child-local window
     * index into a global one.
     */
    protected abstract int getFirstWindowIndexByChildIndex(int childIndex);

    /**
     * The key placed as Pair.first in every wrapped uid; getChildIndexByChildUid() must map it
     * back to the same child.
     */
    protected abstract Object getChildUidByChildIndex(int childIndex);
}
