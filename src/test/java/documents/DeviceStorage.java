/*
 * Registers, in a Robolectric test app, an external-storage documents provider, a primary emulated
 * storage volume and a URI-grants binder service, so code that lists documents providers, storage
 * volumes or granted URI permissions finds them. It must run before that code runs. The provider
 * is first entered in the package manager with a documents-provider intent filter and then
 * created. The grant service answers every permission query with an empty list.
 */
package documents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IUriGrantsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.UriPermission;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * The device's storage parts that the host lacks: the external-storage documents provider (the stand-in, known to the
 * package manager as a documents provider), the primary storage volume over external storage, and the URI-grant service.
 */
public final class DeviceStorage {
    public static void register(Application app) {
        ProviderInfo documents = new ProviderInfo();
        documents.packageName = app.getPackageName();
        documents.name = ExternalStorageProvider.class.getName();
        documents.authority = "com.android.externalstorage.documents";
        // Adds the provider entry, with its authority, to the shadow package manager so lookups by
        // that authority resolve to this class.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(documents);
        // The PROVIDER_INTERFACE filter is what makes intent queries for documents providers list
        // this entry; without it the provider exists but is not found as a documents provider.
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(documents.packageName, documents.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // Creates a live instance of the provider so ContentResolver calls on its authority reach
        // it.
        Robolectric.setupContentProvider(ExternalStorageProvider.class);
        // Adds one volume with id "primary" over the external storage directory, owned by the
        // current user and mounted, flagged primary and emulated like a device's built-in storage.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // No other app runs here, so none holds a grant on this app's files.
        ShadowServiceManager.addBinderService(Context.URI_GRANTS_SERVICE, IUriGrantsManager.class,
                ReflectionHelpers.createDelegatingProxy(IUriGrantsManager.class, new Object() {
                    // The delegating proxy forwards an IUriGrantsManager call to the method of
                    // this object with the same signature, so this query gets an answer.
                    public ParceledListSlice<UriPermission> getUriPermissions(String packageName, boolean incoming, boolean persistedOnly) {
                        // A new empty list on every call, whatever the package, direction or
                        // persisted-only flag.
                        return new ParceledListSlice<>(new ArrayList<>());
                    }
                }));
    }
}
