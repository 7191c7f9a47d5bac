// Stand-in for Firebase Crashlytics' background executors (not served): the one executor DispatchAdapter kind 23 reads.
package crashes;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
