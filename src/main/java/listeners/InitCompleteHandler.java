/*
 * Stateless shared instance; onComplete ignores the status object it receives.
 */
package listeners;

/** The app's ads-initialization callback: nothing more is done once the SDK is ready. */
public final class InitCompleteHandler {
    public static final InitCompleteHandler INSTANCE = new InitCompleteHandler();

    public void onComplete(Object status) {
    }
}
