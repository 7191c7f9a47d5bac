/*
 * One class implements several callback interfaces, and its shared instances are tagged by a kind
 * number. None of the methods here branch on kind, so every instance behaves the same way. extract
 * reports the app's target SDK level, then turns any task into the Integer 403, and onSchedule
 * ignores its argument.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.example.photogallery.PhotoApp;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class MultiFunction implements PhotoApp.AppMarker,
        TransportScheduleCallback,
        LibraryVersionComponent.VersionExtractor,
        Continuation {
    public static final MultiFunction blobMerger = new MultiFunction(0);
    public static final MultiFunction sdkVersionReader = new MultiFunction(1);
    public static final MultiFunction timeoutHandler = new MultiFunction(3);
    public static final MultiFunction errorIgnorer = new MultiFunction(12);
    public static final MultiFunction nullAdapter = new MultiFunction(9);
    public static final MultiFunction bindFallbackResult = new MultiFunction(11);
    public static final MultiFunction listFactory = new MultiFunction(6);
    public static final MultiFunction cursorBlobReader = new MultiFunction(8);
    public static final MultiFunction serviceProvider = new MultiFunction(7);
    public static final MultiFunction componentLister = new MultiFunction(10);
    public static final MultiFunction listenerNotifier = new MultiFunction(13);
    public final int kind;

    @Override
    public String extract(Object context) {
        // Returns the target SDK level as decimal text, so 33 becomes "33"; when
        // getApplicationInfo gives null, the result is the empty string.
        ApplicationInfo info = ((Context) context).getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    @Override
    public Object then(Task input) {
        // Ignores the task's outcome, including failure. MultiTask kind 6 chains this through
        // bindFallbackResult, so the dispatch task it continues resolves to 403.
        return 403;
    }

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSchedule(Exception error) {
    }
}
