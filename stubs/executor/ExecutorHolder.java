// Stand-in for Firebase Cloud Messaging's executors (not served): the direct executor.
package executor;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor direct = Runnable::run;
}
