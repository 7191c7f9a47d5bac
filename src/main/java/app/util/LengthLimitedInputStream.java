/*
 * Wraps a stream that should hold a known number of bytes and counts the bytes its read methods
 * return; an IOException is thrown when end of stream comes before that count is reached.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public LengthLimitedInputStream(InputStream in, long length) {
        super(in);
        expectedLength = length;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream reports; e.g.
        // expected 100, read 40 and wrapped 10 gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    public final int onBytesRead(int numBytes) throws IOException {
        if (numBytes >= 0) {
            bytesRead += numBytes;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException(new StringBuilder("Failed to read all expected data, expected: ")
                    .append(expectedLength).append(", but read: ").append(bytesRead).toString());
        }
        return numBytes;
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // Turns the single-byte result into a count of 1 or the end marker, so one counting path
        // serves both read forms.
        onBytesRead((result >= 0) ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Delegates to the ranged read, which does the counting, so bytes are not counted twice.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int start, int length) throws IOException {
        return onBytesRead(super.read(buffer, start, length));
    }
}
