// Stand-in for Firebase Cloud Messaging's topic subscriber (not served): the topic store and the tasks waiting
// per topic. No messaging service runs here, so process completes every waiting task at once.
package topics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class TopicManager {
    public final TopicStore store = new TopicStore();
    public final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pending = new HashMap<>();

    public void process() {
        synchronized (pending) {
            for (ArrayDeque<TaskCompletionSource<Void>> waiting : pending.values()) {
                while (!waiting.isEmpty()) {
                    waiting.poll().trySetResult(null);
                }
            }
        }
    }
}
