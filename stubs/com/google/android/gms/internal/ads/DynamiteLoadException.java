// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the module loading failure.
package com.google.android.gms.internal.ads;

public class DynamiteLoadException extends Exception {
    public DynamiteLoadException(Exception cause) {
        super(cause);
    }
}
