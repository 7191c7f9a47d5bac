// Stand-in for Firebase Crashlytics' report JSON transform (not served): its object parser type and its encoder.
package json;

import android.util.JsonReader;

import java.io.IOException;

import jsonadapters.JsonAdapterFactory;

public final class JsonRegistry {
    public static final JsonAdapterFactory adapterFactory = new JsonAdapterFactory();

    public interface RegistryCallback {
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
