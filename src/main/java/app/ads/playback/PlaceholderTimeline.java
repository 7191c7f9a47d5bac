package app.ads.playback;

import media.AbstractTimeline;
import media.ActivityRecyclerBinBinding;
import media.MediaSource;

public final class PlaceholderTimeline extends AbstractTimeline<ActivityRecyclerBinBinding.PeriodId> {
    /**
     * EMPTY holds a new Object of its own, so no caller can pass that same object.
     */
    public static final ActivityRecyclerBinBinding.PeriodId EMPTY = new ActivityRecyclerBinBinding.PeriodId(new Object(), -1L);

    public final class PlaceholderHelper {
    }

    public final class PlaceholderPeriod implements MediaSource.Listener {
    }
}
