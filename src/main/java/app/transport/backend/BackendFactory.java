package app.transport.backend;

import com.google.android.datatransport.runtime.backends.CreationContext;

public interface BackendFactory {

    /**
     * Builds a TransportBackend from the given CreationContext.
     */
    TransportBackend create(CreationContext backendContext);
}
