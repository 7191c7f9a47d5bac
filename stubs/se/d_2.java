// Stand-in for Firebase Remote Config's parameter getter (not served): the static TaskRunnable reads.
package se;

public class d_2 {
    public static int e;
}
