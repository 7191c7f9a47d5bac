package logging;

import com.google.firebase.encoders.proto.ProtoEnum;

public final class LogEventDropped {
    public final long eventsDroppedCount;
    public final Reason reason;
    public static final int DEFAULT_VERSION = 0;

    public LogEventDropped(long eventsDroppedCount, Reason reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }

    /**
     * Codes are set explicitly and returned by getNumber, independent of declaration order.
     * Existing codes must not change, and a new constant needs an unused code.
     */
    public enum Reason implements ProtoEnum {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        public final int code;

        Reason(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return code;
        }
    }
}
