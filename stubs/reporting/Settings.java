// Stand-in for Firebase Crashlytics' native component (not served) that SettingsProvider receives.
package reporting;

public class Settings {
}
