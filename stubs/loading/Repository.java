// Stand-in for a library's position source (not served), which DispatchAdapter kind 17 wraps:
// no offset is applied here.
package loading;

public class Repository {
    public long getAdjustedPosition(long position) {
        return position;
    }
}
