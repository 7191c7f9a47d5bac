// Stand-in for Google Play services' resource-package helper (not served): the app's own package holds its resources.
package ya;

import android.content.Context;

public final class PackageNames {
    public static String resolvePackageName(Context context) {
        return context.getPackageName();
    }
}
