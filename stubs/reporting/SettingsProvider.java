// Stand-in for Firebase Crashlytics' deferred native component proxy (not served): the component once available.
package reporting;

import java.util.concurrent.atomic.AtomicReference;

public class SettingsProvider {
    public final AtomicReference<Settings> settingsRef = new AtomicReference<>();
}
