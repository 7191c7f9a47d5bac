package logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogEventBatch {
    public final String sourceName;
    public final List<LogEvent> events;
    public final GlobalParams globalParams;
    public final ClientInfo clientInfo;
    public static final int DEFAULT_VALUE = 0;

    static {
        // The empty list built here is not kept
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The events list is stored as given, so later changes to it by the caller show in this batch.
     */
    public LogEventBatch(ClientInfo clientInfo, List<LogEvent> events, GlobalParams globalParams, String sourceName) {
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
        public List<LogEvent> events = new ArrayList<>();
        public ClientInfo clientInfo = null;
        public GlobalParams globalParams = null;

        public LogEventBatchBuilder() {
        }
    }
}
