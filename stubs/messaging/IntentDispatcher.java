// Stand-in for Firebase Cloud Messaging's service binder (not served): no messaging service runs here,
// so a dispatched intent reaches nothing and its task completes at once.
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class IntentDispatcher {
    public static final Object lock = new Object();

    public static Task<Integer> dispatch(Context context, Intent intent) {
        return Tasks.forResult(-1);
    }
}
