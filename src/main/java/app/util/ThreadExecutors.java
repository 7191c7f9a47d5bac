/*
 * Provides two executors: one posts each task to the main thread's looper to run later, and the
 * other runs the task at once on the calling thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
    public static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    };
    public static final Executor DIRECT_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };
}
