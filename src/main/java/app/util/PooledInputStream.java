/*
 * Wraps another stream and turns IOExceptions from read and skip into end-of-stream or zero
 * results, keeping the exception in ioError for the caller to check. Instances go back to a shared
 * static queue through recycle. Mark, reset, close and available pass straight through and can
 * still throw.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class PooledInputStream extends InputStream {
    public InputStream stream;
    /**
     * Holds the last exception caught by a read or skip; it is null until one occurs, and again
     * after recycle.
     */
    public IOException ioError;
    /**
     * Shared across threads, so offers to it are made under its own lock.
     */
    public static final Queue<PooledInputStream> POOL = new ArrayDeque<>(0);

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    /**
     * Drops the wrapped stream and the error before queuing, so the pooled instance keeps no old
     * stream; it needs a new stream before it is used again.
     */
    public void recycle() {
        ioError = null;
        stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int i) {
        stream.mark(i);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() {
        try {
            return stream.read();
        } catch (IOException e) {
            // Returning -1 makes callers see end of stream, so they must check ioError to tell a
            // failure from a real end.
            ioError = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            ioError = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            ioError = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            ioError = e;
            // A failed skip reports zero bytes skipped.
            return 0;
        }
    }
}
