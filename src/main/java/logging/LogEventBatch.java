package logging;

import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Client metrics as datatransport reports them: a time window, the metrics of each log source, the global metrics and
 * the app's namespace.
 */
public final class LogEventBatch {
    public final String appNamespace;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final TimeWindow window;
    public static final int DEFAULT_VALUE = 0;

    static {
        // The empty list built here is not kept
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The logSourceMetrics list is stored as given, so later changes to it by the caller show in this batch.
     */
    public LogEventBatch(TimeWindow window, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    /**
     * Starts with an empty namespace, an empty mutable metrics list, and a null window and global metrics.
     * Callers set the public fields directly.
     */
    public static final class LogEventBatchBuilder {
        public String appNamespace = "";
        public List<LogSourceMetrics> logSourceMetrics = new ArrayList<>();
        public TimeWindow window = null;
        public GlobalMetrics globalMetrics = null;

        public LogEventBatchBuilder() {
        }
    }
}
