// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform (not served): its object parser type and its
// report encoder, which encodes nothing here.
package json;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;

public final class CrashlyticsReportJsonTransform {
    public static final DataEncoder reportJsonEncoder = new DataEncoder() {
        @Override
        public void encode(Object object, Writer writer) {
        }

        @Override
        public String encode(Object object) {
            return "";
        }
    };

    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
