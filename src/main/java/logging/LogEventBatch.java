package logging;

import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogEventBatch {
    public final String sourceName;
    public final List<LogSourceMetrics> events;
    public final GlobalMetrics globalParams;
    public final TimeWindow clientInfo;
    public static final int DEFAULT_VALUE = 0;

    static {
        // The empty list built here is not kept
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The events list is stored as given, so later changes to it by the caller show in this batch.
     */
    public LogEventBatch(TimeWindow clientInfo, List<LogSourceMetrics> events, GlobalMetrics globalParams, String sourceName) {
        this.clientInfo = clientInfo;
        this.events = events;
        this.globalParams = globalParams;
        this.sourceName = sourceName;
    }

    /**
     * Starts with an empty name, an empty mutable event list, and null client info and params.
     * Callers set the public fields directly.
     */
    public static final class LogEventBatchBuilder {
        public String sourceName = "";
        public List<LogSourceMetrics> events = new ArrayList<>();
        public TimeWindow clientInfo = null;
        public GlobalMetrics globalParams = null;

        public LogEventBatchBuilder() {
        }
    }
}
