// Stand-in for Firebase Remote Config's settings (not served): b_2 is its builder, a(long) the minimum fetch interval.
package re;

public class g_2 {
    public final long minimumFetchIntervalSeconds;

    public g_2(b_2 builder, Object unused) {
        minimumFetchIntervalSeconds = builder.interval;
    }

    public static class b_2 {
        long interval = 43200L;

        public b_2 a(long seconds) {
            interval = seconds;
            return this;
        }
    }
}
