// Stand-in for an ExoPlayer internal (not public in the served ExoPlayer): the format that DispatchAdapter kind 18 matches decoders against.
package player;

public class ActivityVaultBinding {
}
