// Stand-in for AdMob's paid-event listener: nothing is paid for here.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
}
