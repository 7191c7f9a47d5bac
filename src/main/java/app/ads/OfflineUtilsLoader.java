package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.DynamiteLoadException;
import com.google.android.gms.internal.ads.OfflineUtils;
import com.google.android.gms.internal.ads.OfflineUtilsCreator;
import com.google.android.gms.internal.ads.OfflineUtilsCreatorProxy;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

public final class OfflineUtilsLoader extends AdCreatorTask {
    public final Context context;
    public final AdapterCreator adapterCreator;

    @Override
    public final Object createDefault() {
        // There is no fallback object, so callers get null when no offline utils can be created.
        return null;
    }

    @Override
    public final Object loadWithFactory(AdLoaderFactory adLoaderFactory) {
        Context context = this.context;
        // The fixed 232400000 argument is the same one the other loaders pass.
        return adLoaderFactory.createOfflineUtils(ObjectWrapper.wrap(context), this.adapterCreator, 232400000);
    }

    public OfflineUtilsLoader(Context context, AdapterCreator adapterCreator) {
        this.context = context;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object loadDirect() {
        Context context = this.context;
        IObjectWrapper wrappedContext = ObjectWrapper.wrap(context);
        OfflineUtils result = null;
        // Any failure to load or reach the dynamite module yields null.
        try {
            OfflineUtilsCreator creator;
            try {
                DynamiteModule module = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
                IBinder binder = module.instantiate("com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl");
                // A module without this class leaves creator null. The NullPointerException from
                // calling newOfflineUtils on it is caught below, so the method returns null.
                if (binder == null) {
                    creator = null;
                } else {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
                    // A same-process binder is used directly; otherwise calls go through the OfflineUtilsCreatorProxy
                    // proxy.
                    creator = local instanceof OfflineUtilsCreator ? (OfflineUtilsCreator) local : new OfflineUtilsCreatorProxy(binder);
                }
            } catch (Exception e) {
                // Wrapping in DynamiteLoadException lets the outer catch treat every module load error the same
                // way.
                throw new DynamiteLoadException(e);
            }
            return creator.newOfflineUtils(wrappedContext, this.adapterCreator, 232400000);
        } catch (DynamiteLoadException | RemoteException | NullPointerException unused) {
            return result;
        }
    }
}
