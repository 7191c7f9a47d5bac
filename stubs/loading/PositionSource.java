// Stand-in for an ExoPlayer internal (not public in the served ExoPlayer): the position source that DispatchAdapter kind 17 wraps:
// no offset is applied here.
package loading;

public class PositionSource {
    public long getAdjustedPosition(long position) {
        return position;
    }
}
