package app.transport.backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

/**
 * send takes a BackendRequest and returns a BackendResponse.
 */
public interface TransportBackend {
    EventInternal decorate(EventInternal event);

    BackendResponse send(BackendRequest request);
}
