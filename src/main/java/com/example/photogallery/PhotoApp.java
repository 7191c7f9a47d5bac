/*
 * Sets up process-wide services when the application starts and drives a full-screen ad each time
 * the process returns to the foreground. attachBaseContext installs MultiDex before onCreate runs.
 * onCreate starts ad SDK initialization, builds two billing clients and creates the shared static
 * player cache. Activity start callbacks record currentActivity, and onStart, observed through
 * ProcessLifecycleOwner, uses adManager to load an ad or to show a loaded one on that activity.
 * The showing flag on adManager links the two: while it is set, currentActivity is left unchanged.
 */
package com.example.photogallery;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.photogallery.model.PhotosDetails;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.List;

import app.adapter.InterstitialCallback;
import app.adapter.BillingManager;
import app.adapter.InterstitialLoader;
import app.adapter.MultiFunction;
import app.adapter.SubscriptionSetupListener;

import app.photos.util.NetworkUtils;


import com.google.android.gms.internal.ads.AdapterCallback;
import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.InitFlags;

import app.ads.AdsInitializer;
import app.ads.AdsSettings;
import app.ads.InitializationListener;
import app.ads.InitializationTask;

import listeners.BillingConnectionHandler;
import listeners.BillingErrorHandler;
import listeners.InitCompleteHandler;
import listeners.PurchasesUpdatedHandler;


/**
 * Application that tracks the started activity and shows app-open ads through adManager.
 */
public class PhotoApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Read once, in onCreate. When it is false, no foreground observer is registered and adManager
     * stays null.
     */
    public static boolean adsEnabled = true;
    public static boolean showNativeAds;
    /**
     * Stays null unless ads were enabled and the network was reachable during onCreate. onStart
     * and onActivityStarted both check for null before using it.
     */
    public InterstitialLoader adManager;
    /**
     * Assigned in onCreate to the client built with purchasesListener. The BillingManager created
     * there owns a second, separate client.
     */
    public BillingClient billingClient = null;
    public PurchasesUpdatedListener purchasesListener = PurchasesUpdatedHandler.INSTANCE;
    /**
     * 1024 * 1024 * 90 = 94,371,840 bytes, used only when cacheEvictor is first created.
     */
    public static Long cacheSizeBytes = (long) (1024 * 1024 * 90);

    /**
     * These three are static and are created at most once per process, through the null checks in
     * onCreate.
     */
    public static CacheEvictor cacheEvictor;
    public static SimpleCache diskCache;
    public static ExoDatabaseProvider databaseProvider;

    public List<PhotosDetails> photosDetails;

    /**
     * Called through ProcessLifecycleOwner when the app comes to the foreground, and only if
     * onCreate registered this observer. With the network up and no ad showing, a new ad is loaded
     * when isAdFresh is false. Otherwise the loaded ad is shown at once on currentActivity.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            InterstitialLoader loader = adManager;
            Activity activity = currentActivity;
            MultiFunction onShown = new MultiFunction(0);
            if (loader != null && !loader.showing) {
                if (!loader.isAdFresh()) {
                    loader.loadAd(currentActivity);
                } else {
                    loader.appOpenAd.setFullScreenContentCallback(new InterstitialCallback(loader, onShown, activity));
                    // showing is set before show(), so a further onStart during the ad skips both
                    // loading and showing.
                    loader.showing = true;
                    loader.appOpenAd.show(activity);
                }
            }
        }
    }

    public interface AppMarker {

    }

    /**
     * Set in onActivityStarted and read by onStart as the activity that hosts the ad. It is null
     * until the first activity starts.
     */
    public static Activity currentActivity;
    public final PurchasesResponseListener billingErrorListener = BillingErrorHandler.INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = this;
        InitCompleteHandler listener = InitCompleteHandler.INSTANCE;
        AdsInitializer initializer = AdsInitializer.getInstance();
        boolean startInitialization = false;
        // Under the lock, one of three things happens. The listener is queued behind an
        // initialization already running, or it is called at once with the finished status, or it
        // is queued and this call becomes the one that starts initialization. Only that last path
        // sets startInitialization.
        synchronized (initializer.lock) {
            if (initializer.initializing) {
                initializer.listeners.add(listener);
            } else if (initializer.initialized) {
                listener.onComplete(initializer.getStatus());
            } else {
                initializer.initializing = true;
                initializer.listeners.add(listener);
                startInitialization = true;
            }
        }
        // Initialization runs outside the listener lock, guarded by the settings lock
        if (startInitialization) {
            synchronized (initializer.settingsLock) {
                boolean onBackground = false;
                try {
                    initializer.connect(context);
                    initializer.service.registerInitializationListener(new InitializationListener(initializer));
                    initializer.service.registerAdapterCallback(new AdapterCallback());
                } catch (RemoteException unused) {
                    // A failure to register the remote listeners is only logged. Flag setup and
                    // initialization still go ahead.
                    AdsLog.logCode(5);
                }
                AdsFlags.init(context);
                // Flags pick the thread. If initOnBackground and the settings flag are both true,
                // the task runs on the background executor. Otherwise, if initOnSecondary and the
                // settings flag are both true, it runs on the secondary executor. Failing both, it
                // runs on this thread, still inside settingsLock.
                if (((Boolean) InitFlags.initOnBackground.value()).booleanValue()
                        && ((Boolean) AdsSettings.instance.flags.read(AdsFlags.backgroundInitFlag)).booleanValue()) {
                    onBackground = true;
                }
                if (onBackground) {
                    AdsLog.info("Initializing on bg thread");
                    AdsExecutors.background.execute(new InitializationTask(initializer, context, 0));
                } else if (((Boolean) InitFlags.initOnSecondary.value()).booleanValue()
                        && ((Boolean) AdsSettings.instance.flags.read(AdsFlags.backgroundInitFlag)).booleanValue()) {
                    AdsExecutors.secondary.execute(new InitializationTask(initializer, context, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    initializer.startInitialization(context);
                }
            }
        }
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        AudienceNetworkAds.initialize(this);

        try {
            // The method is looked up by reflection, so any failure, such as the method being
            // absent, is caught and printed, and startup continues.
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerActivityLifecycleCallbacks(this);
        BillingManager billingManager = new BillingManager(this);
        PurchasesUpdatedListener managerListener = billingManager.purchasesListener;
        // Each billing setup fails fast with this message if its listener is null, before any
        // client is built.
        if (managerListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClient client = BillingClient.newBuilder(this).setListener(managerListener).enablePendingPurchases().build();
        billingManager.billingClient = client;
        client.startConnection(new SubscriptionSetupListener(billingManager));
        PurchasesUpdatedListener purchasesListener = this.purchasesListener;
        Context context1 = this;
        PurchasesUpdatedListener listener1 = purchasesListener;
        if (listener1 == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // A second client, owned by this application object, listens through purchasesListener and
        // connects with its own handler.
        BillingClient client1 = BillingClient.newBuilder(context1).setListener(listener1).enablePendingPurchases().build();
        billingClient = client1;
        client1.startConnection(new BillingConnectionHandler(this));
        if (adsEnabled) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // This is the only place the observer is registered, so the network must be
                // available at launch for later foreground events to reach onStart.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
                this.adManager = new InterstitialLoader(this);
            }
        }

        if (cacheEvictor == null) {
            cacheEvictor = new LeastRecentlyUsedCacheEvictor(cacheSizeBytes);
        }
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }

        if (diskCache == null) {
            // SimpleCache locks its directory, and the null check keeps to one instance per
            // process for getCacheDir().
            diskCache = new SimpleCache(getCacheDir(), cacheEvictor, databaseProvider, null, false, false);
            long cacheSizeLimit = 400207768;

            // When the cache reports at least 400,207,768 bytes in use, the whole cache directory
            // is deleted, and then finalization and garbage collection are requested.
            if (diskCache.getCacheSpace() >= cacheSizeLimit) {
                try {
                    deleteRecursive(getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
            }
            diskCache.getCacheSpace();
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, because MultiDex needs the attached context. It must
        // also run before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    /**
     * Deletes depth first and stops at the first failure, returning false and leaving the rest in
     * place. Example: a directory holding files a and b deletes a, then b, then itself, and
     * returns true. If b cannot be deleted, the call returns false and the directory stays. A null
     * argument returns false.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean deleteRecursive = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!deleteRecursive) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        return fileOrDirectory != null && fileOrDirectory.isFile() && fileOrDirectory.delete();
    }

    /**
     * Of these lifecycle callbacks, only onActivityStarted does any work; the rest are empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Skips updates while an app-open ad is showing so currentActivity stays on the activity
        // the ad was shown from.
        if (adManager == null || !adManager.showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
