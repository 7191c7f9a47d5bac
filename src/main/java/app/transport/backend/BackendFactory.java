package app.transport.backend;

import com.google.android.datatransport.runtime.backends.d_2;

public interface BackendFactory {

    /**
     * Builds a TransportBackend from the given d_2.
     */
    TransportBackend create(d_2 backendContext);
}
