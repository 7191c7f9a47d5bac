// Stand-in for the AdMob SDK's initializer, which is not rebuilt here: initialization finds no ad
// service and completes at once, calling the waiting listeners.
package app.ads;

import com.google.android.gms.internal.ads.AdapterCallback;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import listeners.InitCompleteHandler;

public class AdsInitializer {
    private static final AdsInitializer instance = new AdsInitializer();

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitCompleteHandler> listeners = new ArrayList<>();
    public final Service service = new Service();

    public static AdsInitializer getInstance() {
        return instance;
    }

    public void connect(Context context) {
    }

    public Object getStatus() {
        return initialized ? "initialized" : "not initialized";
    }

    public void startInitialization(Context context) {
        List<InitCompleteHandler> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitCompleteHandler listener : waiting) {
            listener.onComplete(getStatus());
        }
    }

    /** The ad service the initializer registers its callbacks with. */
    public static class Service {
        public void registerInitializationListener(InitializationListener listener) throws RemoteException {
        }

        public void registerAdapterCallback(AdapterCallback callback) throws RemoteException {
        }
    }
}
