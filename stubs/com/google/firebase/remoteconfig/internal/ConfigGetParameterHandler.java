// Stand-in for Firebase Remote Config's parameter getter (not served): the static field that TaskRunnable reads.
package com.google.firebase.remoteconfig.internal;

public class ConfigGetParameterHandler {
    public static int initMarker;
}
