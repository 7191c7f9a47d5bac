package app.transport.backend;

public interface BackendByNameFactory {

    /**
     * Returns a TransportBackend for the given string s.
     */
    TransportBackend create(String s);
}
