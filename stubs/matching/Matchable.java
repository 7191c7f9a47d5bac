// Stand-in for a library's matchable item (not served) that DispatchAdapter kind 18 scores.
package matching;

import player.ActivityVaultBinding;

public interface Matchable {
    boolean matches(ActivityVaultBinding target);
}
