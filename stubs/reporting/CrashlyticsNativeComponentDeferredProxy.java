// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponentDeferredProxy (not served): the native component once available.
package reporting;

import java.util.concurrent.atomic.AtomicReference;

public class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>();
}
