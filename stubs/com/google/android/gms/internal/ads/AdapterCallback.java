// Stand-in for the AdMob SDK's mediation adapter callback: there are no adapters here.
package com.google.android.gms.internal.ads;

public class AdapterCallback {
}
