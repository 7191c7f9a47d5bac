// Stand-in for the Facebook audience network's ad settings: test devices are not used here.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceId) {
    }
}
