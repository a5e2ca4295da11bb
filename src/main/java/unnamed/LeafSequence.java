/*
 * Base for flat sequences: depth is always 0, and equality compares the bytes directly, with a
 * shortcut through the cached hashes.
 */
package unnamed;

import java.nio.ByteBuffer;

/** A sequence stored flat, not split into parts. */
public abstract class LeafSequence extends ByteSequence {
    public abstract ByteBuffer asByteBuffer();

    public final int depth() {
        return 0;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    /** Compares this[0, length) with other[offset, offset + length). */
    public final boolean rangeEquals(LeafSequence other, int offset, int length) {
        // Both ranges are checked before the loop, so innerByteAt can skip its own bounds check.
        checkRange(offset, offset + length, other.size());
        checkRange(0, length, size());
        for (int i = 0; i < length; i++) {
            if (innerByteAt(i) != other.innerByteAt(offset + i)) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteSequence) || ((ByteSequence) obj).size() != size()) {
            return false;
        }
        if (!(obj instanceof LeafSequence)) {
            // A sequence that is not a leaf is asked to compare itself, which leaves that logic to
            // its own class.
            return obj.equals(this);
        }
        int h = hash;
        int otherHash = ((ByteSequence) obj).hash;
        // Differing cached hashes prove inequality without running the byte loop. A hash of 0
        // means "not computed" and forces the full comparison.
        return (h == 0 || otherHash == 0 || h == otherHash) && rangeEquals((LeafSequence) obj, 0, size());
    }
}
