/*
 * Both methods default to no-ops, so implementers override only what they need.
 */
package listener;

/** Told when a lock dialog closes: after a passcode is set, or after a correct unlock. */
public interface DismissCallback {
    default void onDismissed() {
    }

    default void openSelectedVault() {
    }
}
