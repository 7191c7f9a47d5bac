package app.ads;

import android.os.IInterface;

/**
 * Binder interface; OutOfContextTesterProxy implements it over a remote IBinder.
 */
public interface OutOfContextTester extends IInterface {
    void runOutOfContextTest(String str, la.a_2 firstWrapper, la.a_2 secondWrapper);
}
