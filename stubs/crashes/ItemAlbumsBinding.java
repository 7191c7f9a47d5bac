// Stand-in for Firebase Crashlytics' report sender (not served), which DispatchAdapter kind 22 wraps.
package crashes;

public class ItemAlbumsBinding {
}
