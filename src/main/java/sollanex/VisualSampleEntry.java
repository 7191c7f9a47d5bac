package sollanex;

import app.ui.d_2;
import app.ui.f_2;

import ff.e_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import sa.x5_2;

public final class VisualSampleEntry extends AbstractSampleEntry {
    public double horizontalResolution = 72.0;
    public int width;
    public double verticalResolution = 72.0;
    public int frameCount = 1;
    public int height;
    public String compressorName = "";
    public int depth = 24;
    public long[] preDefined = new long[3];

    public VisualSampleEntry() {
        super("avc1");
    }

    @Override
    public void J(e_2 source, ByteBuffer header, long contentSize, e4.b_2 boxParser) throws IOException {
        final long end = source.W() + contentSize;

        // The header is read in a single read, and the child boxes are then given contentSize - 78
        // bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(78);
        source.read(byteBuffer);
        ((Buffer) byteBuffer).position(6);

        // The first 6 bytes are skipped as reserved, so the index is read from offset 6.
        dataReferenceIndex = d_2.v(byteBuffer);

        // These two 16-bit fields are read and discarded. x() always writes them back as 0.
        d_2.v(byteBuffer);
        d_2.v(byteBuffer);
        preDefined[0] = d_2.y(byteBuffer);
        preDefined[1] = d_2.y(byteBuffer);
        preDefined[2] = d_2.y(byteBuffer);
        width = d_2.v(byteBuffer);
        height = d_2.v(byteBuffer);
        horizontalResolution = d_2.q(byteBuffer);
        verticalResolution = d_2.q(byteBuffer);
        d_2.y(byteBuffer);  // reserved
        frameCount = d_2.v(byteBuffer);

        // The length byte is signed in Java, so 256 is added to map it to 0..255. It is then
        // capped at 31. Example: 0xFF reads as -1, becomes 255, then 31.
        int nameSize = byteBuffer.get();
        if (nameSize < 0)
            nameSize += 256;
        if (nameSize > 31)
            nameSize = 31;

        byte[] name = new byte[nameSize];
        byteBuffer.get(name);
        compressorName = f_2.b(name);

        // The name field always spans 31 bytes after its length byte, so the unused tail is
        // consumed to keep depth at a fixed offset.
        if (nameSize < 31) {
            byte[] tmp = new byte[31 - nameSize];
            byteBuffer.get(tmp);
        }

        depth = d_2.v(byteBuffer);
        d_2.v(byteBuffer);

        // This wrapper stops child reads at this box's end. Its size() reports the absolute end
        // position, not a length.
        d0(new e_2() {
            @Override
            public int read(ByteBuffer byteBuffer) throws IOException {
                if (end == source.W()) {
                    return -1;
                } else {
                    // When fewer bytes remain than the buffer can take, only the remainder is
                    // read, and its count is returned.
                    if (byteBuffer.remaining() > end - source.W()) {
                        // last bytes in file that are not enough to fill buffer
                        ByteBuffer tmp = ByteBuffer.allocate(x5_2.f(end - source.W()));
                        source.read(tmp);
                        byteBuffer.put((ByteBuffer) ((Buffer) tmp).rewind());

                        return tmp.capacity();
                    } else {
                        return source.read(byteBuffer);
                    }
                }
            }

            @Override
            public long W() throws IOException {
                return source.W();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }

            @Override
            public void k0(long position) throws IOException {
                source.k0(position);
            }

            @Override
            public ByteBuffer r(long startOffset, long contentSize) throws IOException {
                return source.r(startOffset, contentSize);
            }

            @Override
            public long size() {
                return end;
            }
        }, contentSize - 78, boxParser);
    }

    @Override
    public void x(WritableByteChannel out) throws IOException {
        out.write(c0());

        ByteBuffer byteBuffer = ByteBuffer.allocate(78);

        ((Buffer) byteBuffer).position(6);
        e4.e_2.d(byteBuffer, dataReferenceIndex);
        e4.e_2.d(byteBuffer, 0);  // pre defined
        e4.e_2.d(byteBuffer, 0);  // pre defined
        // Only the low 32 bits of each preDefined value are written.
        byteBuffer.putInt((int) preDefined[0]);
        byteBuffer.putInt((int) preDefined[1]);
        byteBuffer.putInt((int) preDefined[2]);
        e4.e_2.d(byteBuffer, width);
        e4.e_2.d(byteBuffer, height);
        e4.e_2.b(byteBuffer, horizontalResolution);
        e4.e_2.b(byteBuffer, verticalResolution);
        byteBuffer.putInt((int) 0);  // reserved
        e4.e_2.d(byteBuffer, frameCount);

        // The length byte is masked to 8 bits, and zeros then pad the name out to 31 bytes.
        byteBuffer.put((byte) (f_2.x(compressorName) & 0xFF));
        byteBuffer.put(f_2.c(compressorName));
        for (int i = f_2.x(compressorName); i < 31; i++) {
            byteBuffer.put((byte) 0);
        }

        e4.e_2.d(byteBuffer, depth);
        // 65535 is all ones in 16 bits.
        e4.e_2.d(byteBuffer, 65535);  // pre define = -1
        out.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
        b0(out);
    }

    @Override
    public long b() {
        // The size is the children, plus the 78 fixed bytes, plus the header. Example: T() = 100
        // gives 178 + 8 = 186.
        long len = T() + 78;
        // 8-byte box header, or 16 bytes for a large box
        return len + ((A || len + 8 >= 1L << 32) ? 16 : 8);
    }
}
