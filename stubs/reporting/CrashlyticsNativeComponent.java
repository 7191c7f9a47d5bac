// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponent (not served), which CrashlyticsNativeComponentDeferredProxy receives.
package reporting;

public class CrashlyticsNativeComponent {
}
