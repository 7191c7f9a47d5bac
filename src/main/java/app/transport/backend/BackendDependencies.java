package app.transport.backend;

import android.content.Context;

import app.transport.time.TimeSource;

/**
 * Holds the context with two separate TimeSources. Constructor order is wall clock, then monotonic
 * clock.
 */
public class BackendDependencies {

    public final Context context;

    public final TimeSource wallClock;

    public final TimeSource monotonicClock;

    public BackendDependencies(Context context, TimeSource wallClock, TimeSource monotonicClock) {


        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
