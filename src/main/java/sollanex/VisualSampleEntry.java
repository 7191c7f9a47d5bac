/*
 * Reads and writes the ISO visual sample entry box, always of type avc1. The box is a fixed
 * 78-byte block of fields followed by child boxes. parse loads the 78 bytes into the public fields
 * and then parses the remaining content as children, through a DataSource that stops at the box's
 * end. getBox writes the header, rebuilds the same 78-byte layout from the fields and appends the
 * children, and getSize must count exactly those bytes.
 */
package sollanex;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.Utf8;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.util.CastUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;


public final class VisualSampleEntry extends AbstractSampleEntry {
    /**
     * Stored in the box as 16.16 fixed point.
     */
    public double horizontalResolution = 72.0;
    public int width;
    public double verticalResolution = 72.0;
    public int frameCount = 1;
    public int height;
    /**
     * Only 31 bytes of name fit in the box, so parse truncates longer counts to 31.
     */
    public String compressorName = "";
    public int depth = 24;
    /**
     * Three 32-bit values kept from parse so that getBox writes them back unchanged.
     */
    public long[] preDefined = new long[3];

    public VisualSampleEntry() {
        super("avc1");
    }

    @Override
    public void parse(DataSource source, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        // The absolute position where this box's content stops; the child DataSource below uses it
        // as its limit.
        final long end = source.position() + contentSize;

        // Reads exactly the fixed block: 6 reserved bytes, the reference index, then the visual
        // fields through to the final pre_defined value.
        ByteBuffer byteBuffer = ByteBuffer.allocate(78);
        source.read(byteBuffer);
        ((Buffer) byteBuffer).position(6);

        // The buffer was moved to offset 6 to skip the six reserved bytes, so this reads bytes 6
        // and 7.
        dataReferenceIndex = IsoTypeReader.readUInt16(byteBuffer);

        // These two 16-bit fields are read and discarded. getBox() always writes them back as 0.
        IsoTypeReader.readUInt16(byteBuffer);
        IsoTypeReader.readUInt16(byteBuffer);
        preDefined[0] = IsoTypeReader.readUInt32(byteBuffer);
        preDefined[1] = IsoTypeReader.readUInt32(byteBuffer);
        preDefined[2] = IsoTypeReader.readUInt32(byteBuffer);
        width = IsoTypeReader.readUInt16(byteBuffer);
        height = IsoTypeReader.readUInt16(byteBuffer);
        // 16.16 fixed point: for example, 0x00480000 reads as 72.0.
        horizontalResolution = IsoTypeReader.readFixedPoint1616(byteBuffer);
        verticalResolution = IsoTypeReader.readFixedPoint1616(byteBuffer);
        IsoTypeReader.readUInt32(byteBuffer);  // reserved
        frameCount = IsoTypeReader.readUInt16(byteBuffer);

        // The name field is one count byte followed by 31 bytes, starting at offset 42. get()
        // returns a signed byte, so a count of 200 arrives as -56, and adding 256 restores 200.
        // Counts above 31 are clamped so the read stays inside the field.
        int nameSize = byteBuffer.get();
        if (nameSize < 0)
            nameSize += 256;
        if (nameSize > 31)
            nameSize = 31;

        byte[] name = new byte[nameSize];
        byteBuffer.get(name);
        compressorName = Utf8.convert(name);

        // Skipping the padding leaves the buffer at offset 74, where depth starts, whatever the
        // name's length.
        if (nameSize < 31) {
            byte[] tmp = new byte[31 - nameSize];
            byteBuffer.get(tmp);
        }

        depth = IsoTypeReader.readUInt16(byteBuffer);
        // The last 16-bit pre_defined value is discarded; getBox always writes 65535 there.
        IsoTypeReader.readUInt16(byteBuffer);

        // Children are parsed from a view of the source bounded by end, so a child cannot read
        // into the next box. contentSize - 78 is what remains after the fixed fields.
        initContainer(new DataSource() {
            @Override
            public int read(ByteBuffer byteBuffer) throws IOException {
                // Returning -1 at end tells the parser there is no more data.
                if (end == source.position()) {
                    return -1;
                } else {
                    // When the caller's buffer has more room than remains before end, only the
                    // remaining bytes are read and copied in. Example: with 10 bytes left and 64
                    // free, it reads 10 and returns 10.
                    if (byteBuffer.remaining() > end - source.position()) {
                        // last bytes in file that are not enough to fill buffer
                        ByteBuffer tmp = ByteBuffer.allocate(CastUtils.l2i(end - source.position()));
                        source.read(tmp);
                        byteBuffer.put((ByteBuffer) ((Buffer) tmp).rewind());

                        return tmp.capacity();
                    } else {
                        return source.read(byteBuffer);
                    }
                }
            }

            @Override
            public long position() throws IOException {
                return source.position();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }

            @Override
            public void position(long position) throws IOException {
                source.position(position);
            }

            @Override
            public ByteBuffer map(long startOffset, long contentSize) throws IOException {
                return source.map(startOffset, contentSize);
            }

            @Override
            public long size() {
                // This is the absolute end position, not a byte count measured from the box's
                // start.
                return end;
            }

            @Override
            public long transferTo(long position, long count, WritableByteChannel target) throws IOException {
                return source.transferTo(position, count, target);
            }
        }, contentSize - 78, boxParser);
    }

    @Override
    public void getBox(WritableByteChannel out) throws IOException {
        // Header first, then the 78 fixed bytes, then the children: the same order parse reads
        // them.
        out.write(getHeader());

        ByteBuffer byteBuffer = ByteBuffer.allocate(78);

        ((Buffer) byteBuffer).position(6);
        // allocate zero-fills, so the first six bytes stay zero as the reserved field.
        IsoTypeWriter.writeUInt16(byteBuffer, dataReferenceIndex);
        IsoTypeWriter.writeUInt16(byteBuffer, 0);  // pre defined
        IsoTypeWriter.writeUInt16(byteBuffer, 0);  // pre defined
        // The int cast keeps the low 32 bits, which putInt writes as the same unsigned value that
        // parse read.
        byteBuffer.putInt((int) preDefined[0]);
        byteBuffer.putInt((int) preDefined[1]);
        byteBuffer.putInt((int) preDefined[2]);
        IsoTypeWriter.writeUInt16(byteBuffer, width);
        IsoTypeWriter.writeUInt16(byteBuffer, height);
        IsoTypeWriter.writeFixedPoint1616(byteBuffer, horizontalResolution);
        IsoTypeWriter.writeFixedPoint1616(byteBuffer, verticalResolution);
        byteBuffer.putInt(0);  // reserved
        IsoTypeWriter.writeUInt16(byteBuffer, frameCount);

        // The count byte is the UTF-8 byte length, not the character count, and & 0xFF keeps its
        // low byte. Example: "AVC Coding" writes 10, then 21 zero bytes of padding to fill the
        // 31-byte field.
        byteBuffer.put((byte) (Utf8.utf8StringLengthInBytes(compressorName) & 0xFF));
        byteBuffer.put(Utf8.convert(compressorName));
        for (int i = Utf8.utf8StringLengthInBytes(compressorName); i < 31; i++) {
            byteBuffer.put((byte) 0);
        }

        IsoTypeWriter.writeUInt16(byteBuffer, depth);
        IsoTypeWriter.writeUInt16(byteBuffer, 65535);  // pre define = -1
        // rewind resets the position to 0, so the whole 78-byte buffer is written.
        out.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
        // Children follow the fixed fields, matching the offset parse passes to initContainer.
        writeContainer(out);
    }

    @Override
    public long getSize() {
        // The size is the children, plus the 78 fixed bytes, plus the header. Example: getContainerSize() = 100
        // gives 178 + 8 = 186.
        long len = getContainerSize() + 78;
        // 8-byte box header, or 16 bytes for a large box
        return len + ((largeBox || len + 8 >= 1L << 32) ? 16 : 8);
    }
}
