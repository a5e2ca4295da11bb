/*
 * Presents a list of ByteBuffers as one InputStream. Reads consume the buffers themselves by
 * moving their positions, so the same list cannot be read twice.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/** Reads the remaining bytes of each buffer in turn, moving their positions. */
public final class BufferListStream extends InputStream {
    private final Iterator<ByteBuffer> buffers;
    private ByteBuffer current;

    public BufferListStream(List<ByteBuffer> buffers) {
        this.buffers = buffers.iterator();
    }

    // Moves to the next buffer with bytes left; false at the end.
    private boolean ready() {
        // Empty buffers are skipped too, so a buffer with no bytes remaining in the middle of the
        // list never reads as the end of the stream.
        while (current == null || !current.hasRemaining()) {
            if (!buffers.hasNext()) {
                return false;
            }
            current = buffers.next();
        }
        return true;
    }

    public int read() {
        return ready() ? current.get() & 0xFF : -1;
    }

    public int read(byte[] b, int off, int len) {
        if (len == 0) {
            return 0;
        }
        if (!ready()) {
            return -1;
        }
        // A read stops at the current buffer's end even when len asks for more. For example, with
        // buffers of 3 and 5 bytes and len 8, the first read returns 3 and the next returns 5.
        int n = Math.min(len, current.remaining());
        current.get(b, off, n);
        return n;
    }

    public int available() {
        return ready() ? current.remaining() : 0;
    }
}
