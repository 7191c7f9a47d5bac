// Stand-in for the AdMob SDK's initialization switches: both read as off, so initialization runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class InitFlags {
    public static final InitFlags initOnBackground = new InitFlags();
    public static final InitFlags initOnSecondary = new InitFlags();

    public Object value() {
        return Boolean.FALSE;
    }
}
