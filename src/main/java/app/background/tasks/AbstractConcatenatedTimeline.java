package app.background.tasks;

import android.util.Pair;

import app.background.tasks.l0_2;
import app.background.tasks.t0_2;
import k8.f0_2;

import java.util.Objects;

/**
 * Presents several child timelines as one. A combined index is a child's offset plus its own
 * index, and uids are Pair(childKey, innerUid).
 */
public abstract class AbstractConcatenatedTimeline extends t0_2 {
    public final boolean isAtomic;
    public final f0_2 shuffleOrder;
    public final int childCount;

    public AbstractConcatenatedTimeline(boolean isAtomic, f0_2 shuffleOrder) {
        this.isAtomic = isAtomic;
        this.shuffleOrder = shuffleOrder;
        // childCount is taken from the shuffle order, so that order must cover exactly the
        // children.
        this.childCount = shuffleOrder.b();
    }

    @Override
    public int a(boolean shuffled) {
        if (this.childCount == 0) {
            return -1;
        }
        // An atomic concatenation never shuffles its children.
        if (this.isAtomic) {
            shuffled = false;
        }
        int i = shuffled ? this.shuffleOrder.f() : 0;
        // Children whose q() is true are skipped; the method gives -1 when no child remains.
        while (((l0_2) this).i[i].q()) {
            i = getNextChildIndex(i, shuffled);
            if (i == -1) {
                return -1;
            }
        }
        return ((l0_2) this).i[i].a(shuffled) + ((l0_2) this).h[i];
    }

    @Override
    public final int b(Object uid) {
        // Uids not built as a Pair, the way g() and m() build them, are unknown here and give -1.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) uid;
        Object childKey = pair.first;
        Object innerUid = pair.second;
        Integer childIndexValue = ((l0_2) this).k.get(childKey);
        int childIndex = childIndexValue == null ? -1 : childIndexValue.intValue();
        if (childIndex == -1) {
            return -1;
        }
        int innerIndex = ((l0_2) this).i[childIndex].b(innerUid);
        if (innerIndex != -1) {
            // Example: child offset 3 and inner index 1 give 4.
            return ((l0_2) this).g[childIndex] + innerIndex;
        }
        return -1;
    }

    @Override
    public int c(boolean shuffled) {
        int i;
        if (this.childCount == 0) {
            return -1;
        }
        if (this.isAtomic) {
            shuffled = false;
        }
        if (shuffled) {
            i = this.shuffleOrder.h();
        } else {
            // Without shuffle, the search starts from the last child and walks backwards.
            i = this.childCount - 1;
        }
        while (((l0_2) this).i[i].q()) {
            i = getPreviousChildIndex(i, shuffled);
            if (i == -1) {
                return -1;
            }
        }
        return ((l0_2) this).i[i].c(shuffled) + ((l0_2) this).h[i];
    }

    @Override
    public int e(int i, int repeatMode, boolean shuffled) {
        // Atomic mode treats repeat mode 1 as 2 and ignores shuffle, so the children move as one
        // unit.
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffled = false;
        }
        int childIndex = h9.z_2.e(((l0_2) this).h, i + 1, false, false);
        int childOffset = ((l0_2) this).h[childIndex];
        // The child-local index is i minus the child's offset; offset 3 and i = 4 give 1. Repeat
        // mode 2 reaches the child as 0, so wrapping happens here across all children instead.
        int innerNext = ((l0_2) this).i[childIndex].e(i - childOffset, repeatMode != 2 ? repeatMode : 0, shuffled);
        if (innerNext != -1) {
            return childOffset + innerNext;
        }
        int nextChildIndex;
        for (nextChildIndex = getNextChildIndex(childIndex, shuffled); nextChildIndex != -1 && ((l0_2) this).i[nextChildIndex].q(); nextChildIndex = getNextChildIndex(nextChildIndex, shuffled)) {
        }
        if (nextChildIndex != -1) {
            return ((l0_2) this).i[nextChildIndex].a(shuffled) + ((l0_2) this).h[nextChildIndex];
        }
        // Past the last child, repeat mode 2 wraps to the first index; any other mode gives -1.
        if (repeatMode == 2) {
            return a(shuffled);
        }
        return -1;
    }

    /**
     * Without shuffle there is no wrap-around: the last child returns -1.
     */
    public final int getNextChildIndex(int i, boolean shuffled) {
        if (shuffled) {
            return this.shuffleOrder.d(i);
        }
        if (i < this.childCount - 1) {
            return i + 1;
        }
        return -1;
    }

    public final int getPreviousChildIndex(int i, boolean shuffled) {
        if (shuffled) {
            return this.shuffleOrder.g(i);
        }
        if (i > 0) {
            return i - 1;
        }
        return -1;
    }

    @Override
    public final t0_2.b_2 g(int i, t0_2.b_2 target, boolean includeKey) {
        int childIndex = h9.z_2.e(((l0_2) this).g, i + 1, false, false);
        int childOffset = ((l0_2) this).h[childIndex];
        int childEntryOffset = ((l0_2) this).g[childIndex];
        ((l0_2) this).i[childIndex].g(i - childEntryOffset, target, includeKey);
        // The child fills target with local values. c is then shifted by the child's h offset, and
        // the key is wrapped so b() and h() can unwrap it.
        target.c += childOffset;
        if (includeKey) {
            Object childKey = ((l0_2) this).j[childIndex];
            Object innerKey = target.b;
            Objects.requireNonNull(innerKey);
            target.b = Pair.create(childKey, innerKey);
        }
        return target;
    }

    @Override
    public final t0_2.b_2 h(Object uid, t0_2.b_2 target) {
        // Unlike b(), this has no -1 fallback: uid must be a Pair whose key is known, or the cast
        // or the index throws.
        Pair pair = (Pair) uid;
        Object childKey = pair.first;
        Object innerUid = pair.second;
        Integer childIndexValue = ((l0_2) this).k.get(childKey);
        int childIndex = childIndexValue == null ? -1 : childIndexValue.intValue();
        int childOffset = ((l0_2) this).h[childIndex];
        ((l0_2) this).i[childIndex].h(innerUid, target);
        target.c += childOffset;
        // The caller's composite uid is kept rather than the child's inner one.
        target.b = uid;
        return target;
    }

    @Override
    public final Object m(int i) {
        int childIndex = h9.z_2.e(((l0_2) this).g, i + 1, false, false);
        return Pair.create(((l0_2) this).j[childIndex], ((l0_2) this).i[childIndex].m(i - ((l0_2) this).g[childIndex]));
    }

    @Override
    public final t0_2.c_2 o(int i, t0_2.c_2 target, long position) {
        int childIndex = h9.z_2.e(((l0_2) this).h, i + 1, false, false);
        int childOffset = ((l0_2) this).h[childIndex];
        int childEntryOffset = ((l0_2) this).g[childIndex];
        ((l0_2) this).i[childIndex].o(i - childOffset, target, position);
        Object childKey = ((l0_2) this).j[childIndex];
        // The sentinel uid q is replaced by the bare child key; any other uid is paired with the
        // child key.
        target.a = !t0_2.c_2.q.equals(target.a) ? Pair.create(childKey, target.a) : childKey;
        // l and m come back child-local and are shifted by the child's g offset.
        target.l += childEntryOffset;
        target.m += childEntryOffset;
        return target;
    }

    @Override
    public int l(int i, int repeatMode, boolean shuffled) {
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffled = false;
        }
        int childIndex = h9.z_2.e(((l0_2) this).h, i + 1, false, false);
        int childOffset = ((l0_2) this).h[childIndex];
        int innerPrevious = ((l0_2) this).i[childIndex].l(i - childOffset, repeatMode != 2 ? repeatMode : 0, shuffled);
        if (innerPrevious != -1) {
            return childOffset + innerPrevious;
        }
        int previousChildIndex;
        // Mirror of e(): walks to earlier children, and under repeat mode 2 wraps to the last
        // index.
        for (previousChildIndex = getPreviousChildIndex(childIndex, shuffled); previousChildIndex != -1 && ((l0_2) this).i[previousChildIndex].q(); previousChildIndex = getPreviousChildIndex(previousChildIndex, shuffled)) {
        }
        if (previousChildIndex != -1) {
            return ((l0_2) this).i[previousChildIndex].c(shuffled) + ((l0_2) this).h[previousChildIndex];
        }
        if (repeatMode == 2) {
            return c(shuffled);
        }
        return -1;
    }
}
