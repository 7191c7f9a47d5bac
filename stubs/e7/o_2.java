// Stand-in for Firebase Remote Config's continuation after storing the defaults (not served): ends with no result.
package e7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import se.c_2;

public final class o_2 {
    public static final SuccessContinuation<c_2, Void> u = container -> Tasks.forResult(null);
}
