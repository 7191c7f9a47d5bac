// Stand-in for a library's match target (not served), which DispatchAdapter kind 18 wraps.
package player;

public class ActivityVaultBinding {
}
