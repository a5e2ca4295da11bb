/*
 * A flat byte sequence backed by a window of an array, given by offset and length. Slicing shares
 * the array instead of copying it. Hashing and UTF-8 checking walk only the window and take a
 * running value, so callers can carry that value from one piece into the next.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** A view of part of a byte array, which must not change afterwards. */
public final class ArraySequence extends LeafSequence {
    private final byte[] bytes;
    private final int offset;
    private final int length;

    public ArraySequence(byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    private ArraySequence(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    public int size() {
        return length;
    }

    public byte byteAt(int index) {
        // Public access is bounds-checked against the window, not the whole array, so index 0 maps
        // to bytes[offset].
        checkIndex(index, length);
        return bytes[offset + index];
    }

    public byte innerByteAt(int index) {
        return bytes[offset + index];
    }

    public void copyBytes(byte[] target, int sourceOffset, int targetOffset, int count) {
        System.arraycopy(bytes, offset + sourceOffset, target, targetOffset, count);
    }

    /**
     * Each byte is taken as signed. For example, h=1 over the bytes {2, 0xFF} gives (1*31+2)*31-1
     * = 1022.
     */
    public int partialHash(int h, int from, int count) {
        for (int i = offset + from; i < offset + from + count; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    /**
     * Stops early once the state becomes -1. For example, from state 0 the bytes C3 A9 lead to a
     * pending state that needs one byte in 80..BF, and then back to 0.
     */
    public int partialCompare(int state, int from, int count) {
        for (int i = offset + from; i < offset + from + count && state != -1; i++) {
            state = nextUtf8State(state, bytes[i] & 0xFF);
        }
        return state;
    }

    /** A pending state is remaining | low << 8 | high << 16, the allowed range of the next byte. */
    private static int nextUtf8State(int state, int b) {
        // Lead bytes C0 and C1, and any byte above F4, are rejected. A stray continuation byte
        // 80..BF also falls below C2 and fails here.
        if (state == 0) {
            if (b < 0x80) {
                return 0;
            }
            if (b < 0xC2 || b > 0xF4) {
                return -1;
            }
            if (b < 0xE0) {
                return 1 | 0x80 << 8 | 0xBF << 16;
            }
            if (b < 0xF0) {
                // E0 would be overlong below A0; ED above 9F would be a surrogate.
                return 2 | (b == 0xE0 ? 0xA0 : 0x80) << 8 | (b == 0xED ? 0x9F : 0xBF) << 16;
            }
            // F0 would be overlong below 90; F4 above 8F would pass U+10FFFF.
            return 3 | (b == 0xF0 ? 0x90 : 0x80) << 8 | (b == 0xF4 ? 0x8F : 0xBF) << 16;
        }
        // A byte outside the stored range ends validation as malformed.
        if (b < (state >> 8 & 0xFF) || b > (state >> 16 & 0xFF)) {
            return -1;
        }
        int remaining = (state & 0xFF) - 1;
        // After the first continuation byte the range widens back to 80..BF, because only the byte
        // right after the lead is narrowed.
        return remaining == 0 ? 0 : remaining | 0x80 << 8 | 0xBF << 16;
    }

    public ByteSequence slice(int start, int end) {
        int n = checkRange(start, end, length);
        // An empty slice returns the shared EMPTY sequence rather than a zero-length window.
        return n == 0 ? EMPTY : new ArraySequence(bytes, offset + start, n);
    }

    public void writeTo(ByteSink sink) throws IOException {
        sink.write(bytes, offset, length);
    }

    public SequenceInput toInputStream() {
        // The stream reads the window directly from the array without copying it.
        return new StreamInput(new ByteArrayInputStream(bytes, offset, length));
    }

    public ByteBuffer asByteBuffer() {
        // slice() makes position 0 match offset, and the read-only view stops callers from writing
        // into the shared array.
        return ByteBuffer.wrap(bytes, offset, length).slice().asReadOnlyBuffer();
    }
}
