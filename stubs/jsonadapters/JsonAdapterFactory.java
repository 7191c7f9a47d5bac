// Stand-in for Firebase Crashlytics' report JSON encoder (not served), which JsonRegistry holds.
package jsonadapters;

public class JsonAdapterFactory {
}
