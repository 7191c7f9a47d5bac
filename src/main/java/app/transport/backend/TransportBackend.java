package app.transport.backend;

import com.google.android.datatransport.runtime.backends.b_2;
import com.google.android.datatransport.runtime.backends.c_2;

import app.transport.event.TransportEvent;

/**
 * send takes a b_2 request and returns a c_2.
 */
public interface TransportBackend {
    TransportEvent decorate(TransportEvent event);

    c_2 send(b_2 request);
}
