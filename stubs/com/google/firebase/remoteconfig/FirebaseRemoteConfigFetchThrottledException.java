// Stand-in for Firebase Remote Config's throttled-fetch exception (not served).
package com.google.firebase.remoteconfig;

/**
 * Extends Exception directly, unlike Firebase, where it extends FirebaseRemoteConfigException.
 */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
