// Stand-in for the AdMob SDK's background initialization task: runs the initializer's start.
package app.ads;

import android.content.Context;

public class InitializationTask implements Runnable {
    private final AdsInitializer initializer;
    private final Context context;

    public InitializationTask(AdsInitializer initializer, Context context, int kind) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.startInitialization(context);
    }
}
