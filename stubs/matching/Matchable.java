// Stand-in for an ExoPlayer internal (not public in the served ExoPlayer): the decoder that DispatchAdapter kind 18 scores.
package matching;

import player.ActivityVaultBinding;

public interface Matchable {
    boolean matches(ActivityVaultBinding target);
}
