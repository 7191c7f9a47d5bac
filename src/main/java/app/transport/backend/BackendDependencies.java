package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Holds the context with two separate Clocks. Constructor order is wall clock, then monotonic
 * clock.
 */
public class BackendDependencies {

    public final Context context;

    public final Clock wallClock;

    public final Clock monotonicClock;

    public BackendDependencies(Context context, Clock wallClock, Clock monotonicClock) {


        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
