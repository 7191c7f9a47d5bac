/*
 * Supplies shared instances that act as a Crashlytics-report JSON object parser, a task
 * continuation and an ffmpeg statistics callback. The parse method reads one JSON object into an
 * ImageRecord: baseAddress, size and name are required, and uuid is optional and decoded from
 * Base64. The continuation completes with a null result whatever fetch response it gets. The
 * statistics callback does nothing. Each shared constant carries a fixed kind number that is set
 * once in the constructor.
 */
package app.media.listeners;

import android.util.Base64;
import android.util.JsonReader;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import json.CrashlyticsReportJsonTransform;
import report.ImageRecord;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

// One class serving several callback interfaces; the kind picks the behaviour
public final class AdapterFactory implements CrashlyticsReportJsonTransform.ObjectParser, SuccessContinuation, StatisticsCallback {
    public static final AdapterFactory KIND_FIVE = new AdapterFactory(5);
    public static final AdapterFactory KIND_FOUR = new AdapterFactory(4);
    public static final AdapterFactory KIND_NINE = new AdapterFactory(9);
    public static final AdapterFactory KIND_SEVEN = new AdapterFactory(7);
    public static final AdapterFactory KIND_SIX = new AdapterFactory(6);
    public static final AdapterFactory KIND_TWO = new AdapterFactory(2);
    public static final AdapterFactory KIND_EIGHT = new AdapterFactory(8);
    public static final AdapterFactory KIND_TEN = new AdapterFactory(10);
    public static final AdapterFactory KIND_ZERO = new AdapterFactory(0);
    public static final AdapterFactory KIND_ELEVEN = new AdapterFactory(11);

    /**
     * Final, so an instance keeps the kind it was built with.
     */
    public final int kind;

    public AdapterFactory(int i) {
        this.kind = i;
    }

    @Override
    public Task then(Object obj) {
        // An argument that is not a FetchResponse fails here with ClassCastException before any
        // task is returned.
        ConfigFetchHandler.FetchResponse result = (ConfigFetchHandler.FetchResponse) obj;
        // Completes at once with a null value, so a chained task always sees success.
        return Tasks.forResult(null);
    }

    public void apply(Statistics statistics) {
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder reportJsonEncoder = CrashlyticsReportJsonTransform.reportJsonEncoder;
        // The reader must be positioned at the start of an object, or beginObject throws.
        jsonReader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        // Keys may come in any order. Unknown keys are skipped, so extra fields do not break
        // parsing, and a repeated key overwrites its earlier value.
        while (jsonReader.hasNext()) {
            switch (JsonNameReader.readName(jsonReader)) {
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes are read as UTF-8 text. Because
                    // uuid is optional, it stays null when the key is absent.
                    uuid = new String(Base64.decode(jsonReader.nextString(), 2), StandardCharsets.UTF_8);
                    break;
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Builds the list of missing required fields, each with a leading space. For example,
        // missing size and name gives " size name", so the message reads "Missing required
        // properties: size name".
        String missing = baseAddress == null ? " baseAddress" : "";
        if (size == null) {
            missing = missing + " size";
        }
        if (name == null) {
            missing = missing + " name";
        }
        if (missing.isEmpty()) {
            return new ImageRecord(baseAddress, size, name, uuid, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
