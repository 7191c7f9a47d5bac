// Stand-in for AdMob's load error: its message.
package ads;

public class LoadError {
    public final Object message;

    public LoadError(String message) {
        this.message = message;
    }
}
