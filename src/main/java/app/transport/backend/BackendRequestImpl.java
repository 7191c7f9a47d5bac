/*
 * Carries a batch of events plus extra bytes as a value object. Its equality and hashing are based
 * on the events' own equals and on the byte contents of extras.
 */
package app.transport.backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;

import java.util.Arrays;

public final class BackendRequestImpl extends BackendRequest {

    public final Iterable<EventInternal> events;
    public final byte[] extras;

    public BackendRequestImpl(Iterable<EventInternal> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<EventInternal> getEvents() {
        return events;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendRequest) {
            BackendRequest other = (BackendRequest) o;
            // Extras compare by content, so two requests with separate arrays holding the same
            // bytes are equal, and both null also counts as equal; a null events field makes this
            // throw.
            return this.events.equals(other.getEvents())
                    && Arrays.equals(this.extras, other instanceof BackendRequestImpl ? ((BackendRequestImpl) o).extras : other.getExtras());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two parts as equals, with Arrays.hashCode giving 0 for null extras, so
        // equal requests hash alike.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    public String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
