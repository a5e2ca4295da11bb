/*
 * Defines the common contract for immutable byte sequences. The shared helpers build arrays,
 * strings, hashes and UTF-8 checks from the abstract ranged operations. Subclasses supply ranged
 * copy, hash and validation so that the work can continue across pieces.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

/** An immutable run of bytes, either a flat leaf or a Rope of two parts. */
public abstract class ByteSequence implements Iterable<Byte> {
    /**
     * A zero-length leaf shared by every empty slice.
     */
    public static final ByteSequence EMPTY = new ArraySequence(new byte[0]);
    /** The cached hash; 0 means not computed yet. */
    public int hash;

    public abstract int size();

    public abstract int depth();

    public abstract byte byteAt(int index);

    /** Like byteAt, without the bounds check. */
    public abstract byte innerByteAt(int index);

    public abstract void copyBytes(byte[] target, int sourceOffset, int targetOffset, int count);

    /** Continues hash h over [offset, offset + length). */
    public abstract int partialHash(int h, int offset, int length);

    /**
     * Continues a UTF-8 check over [offset, offset + length) from state: 0 is complete and valid
     * so far, -1 malformed, anything else inside a multi-byte character.
     */
    public abstract int partialCompare(int state, int offset, int length);

    public abstract ByteSequence slice(int start, int end);

    public abstract void writeTo(ByteSink sink) throws IOException;

    public abstract SequenceInput toInputStream();

    public Iterator<Byte> iterator() {
        return byteIterator();
    }

    public ByteCursor byteIterator() {
        return new SequenceByteIterator(this);
    }

    public final byte[] toBytes() {
        int n = size();
        byte[] bytes = new byte[n];
        copyBytes(bytes, 0, 0, n);
        return bytes;
    }

    public String decode(Charset charset) {
        return new String(toBytes(), charset);
    }

    public boolean isWellFormed() {
        // Because the check must start and end in state 0, input that ends partway through a
        // character counts as malformed, not only input with a bad byte.
        return partialCompare(0, 0, size()) == 0;
    }

    public final int hashCode() {
        int h = hash;
        // The hash is seeded with the length; for example, a 2-byte sequence starts from 2. A
        // computed 0 is stored as 1, so that 0 keeps meaning "not computed".
        if (h == 0) {
            int n = size();
            h = partialHash(n, 0, n);
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }

    /** Returns end - start, or throws if [start, end) is not within [0, size). */
    public static int checkRange(int start, int end, int size) {
        // end may equal size because the range is half-open. For example, start 2, end 5 and size
        // 5 return 3.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") of " + size);
        }
        return end - start;
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size);
        }
    }
}
