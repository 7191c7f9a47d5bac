// Stand-in for a library's position-mapping callback (not served), which DispatchAdapter kind 17 implements.
package loading;

public final class Loader {
    public interface Callback {
        long mapPosition(long position);
    }
}
