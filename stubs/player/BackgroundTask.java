// Stand-in for an ExoPlayer internal (not public in the served ExoPlayer): the background task type that DispatchAdapter kind 15 wraps.
package player;

public class BackgroundTask {
}
