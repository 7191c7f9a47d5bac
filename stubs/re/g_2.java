// Stand-in for Firebase Remote Config's settings (not served): b_2 is its builder, a(long) the minimum fetch interval.
package re;

public class g_2 {
    public g_2(b_2 builder, Object unused) {
    }

    public static class b_2 {
        public b_2 a(long seconds) {
            return this;
        }
    }
}
