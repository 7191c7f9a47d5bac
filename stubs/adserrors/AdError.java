// Stand-in for AdMob's ad error: its message.
package adserrors;

public class AdError {
    public final Object message;

    public AdError(String message) {
        this.message = message;
    }
}
