// Stand-in for Firebase Cloud Messaging (not served), under the minified names the code uses: c() getInstance,
// i(topic) subscribeToTopic. No messages arrive here; the subscription completes at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging c() {
        return instance;
    }

    public Task<Void> i(String topic) {
        return Tasks.forResult(null);
    }
}
