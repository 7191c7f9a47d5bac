package app.transport.backend;

import com.google.android.datatransport.runtime.backends.b_2;

import java.util.Arrays;

import app.transport.event.TransportEvent;

/**
 * Immutable value pair. Two requests are equal when their events are equal and their extras hold
 * the same bytes.
 */
public final class BackendRequestImpl extends b_2 {

    public final Iterable<TransportEvent> events;
    public final byte[] extras;

    public BackendRequestImpl(Iterable<TransportEvent> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<TransportEvent> a() {
        return events;
    }

    @Override
    public byte[] b() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof b_2) {
            b_2 other = (b_2) o;
            return this.events.equals(other.a())
                    && Arrays.equals(this.extras, other instanceof BackendRequestImpl ? ((BackendRequestImpl) o).extras : other.b());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal requests hash alike. Null events throws here
        // and in equals.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    public String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
