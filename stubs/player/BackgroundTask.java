// Stand-in for a library's background task type (not served), which DispatchAdapter kind 15 wraps.
package player;

public class BackgroundTask {
}
