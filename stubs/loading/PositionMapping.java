// Stand-in for an ExoPlayer internal (not public in the served ExoPlayer): the position-mapping callback that DispatchAdapter kind 17 implements.
package loading;

public final class PositionMapping {
    public interface Callback {
        long mapPosition(long position);
    }
}
