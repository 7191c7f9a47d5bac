/*
 * Binder interface with one call that sends a string and two object wrappers.
 */
package app.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;

public interface OutOfContextTester extends IInterface {
    void runOutOfContextTest(String str, IObjectWrapper firstWrapper, IObjectWrapper secondWrapper);
}
