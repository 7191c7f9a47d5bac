// Stand-in for Firebase Crashlytics' report charset (not served).
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
