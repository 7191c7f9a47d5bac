// Stand-in for Firebase Cloud Messaging's EnhancedIntentService (not served), under the minified names TaskRunnable uses:
// c(intent) handleIntent. No messages arrive here, so there is nothing to handle.
package com.google.firebase.messaging;

import android.content.Intent;

public class EnhancedIntentService {
    public static int v;

    public void c(Intent intent) {
    }
}
