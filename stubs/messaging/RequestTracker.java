// Stand-in for Firebase Cloud Messaging's request deduplicator (not served): the requests still pending.
package messaging;

import java.util.HashMap;
import java.util.Map;

public class RequestTracker {
    public final Map<String, Object> pending = new HashMap<>();
}
