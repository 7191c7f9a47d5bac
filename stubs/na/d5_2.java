// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the main-thread handler.
package na;

import android.os.Handler;
import android.os.Looper;

public final class d5_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
