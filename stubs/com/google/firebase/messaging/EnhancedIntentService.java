// Stand-in for Firebase Cloud Messaging's EnhancedIntentService (not served): no messages arrive here, so there is
// nothing to handle.
package com.google.firebase.messaging;

import android.content.Intent;

public class EnhancedIntentService {
    public void handleIntent(Intent intent) {
    }
}
