/*
 * Caps how many bytes can be read or skipped after mark. Mark stores its read limit as a byte
 * budget, each read and skip is clamped to that budget and subtracts what it consumed, and reset
 * restores the unlimited state. Once the budget reaches zero, reads report end of stream and skip
 * returns zero.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
    //note -- not thread safe

    final static int UNSET = Integer.MIN_VALUE;
    /**
     * UNSET means no mark is active and no cap applies.
     */
    public int limit = UNSET;

    public MarkLimitInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public int available() throws IOException {
        return limit == UNSET ? super.available() : Math.min(limit, super.available());
    }

    /**
     * Returns -1 when the budget is spent and otherwise the request cut down to the budget; e.g.
     * limit 5 with a request of 8 gives 5.
     */
    public final long clampToLimit(long byteCount) {
        if (limit == 0)
            return -1L;
        if (limit != UNSET && byteCount > limit)
            return limit;
        return byteCount;
    }

    public final void consumeLimit(long readCount) {
        // A result of -1 is not subtracted, so an end-of-stream result cannot grow the budget.
        if (limit != UNSET && readCount != -1L)
            limit -= readCount;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // Set after the wrapped mark, so the budget counts from the marked position.
        limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1L)
            return -1;
        int result = super.read();
        consumeLimit(1L);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int clampedByteCount = (int) clampToLimit(byteCount);
        if (clampedByteCount == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, clampedByteCount);
        consumeLimit(result);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After a reset the stream is no longer capped until mark is called again.
        limit = UNSET;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long clampedByteCount = clampToLimit(byteCount);
        // Skip has no end marker, so a spent budget reports zero bytes skipped.
        if (clampedByteCount == -1L)
            return 0L;
        long result = super.skip(clampedByteCount);
        consumeLimit(result);
        return result;
    }
}
