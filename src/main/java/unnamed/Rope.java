/*
 * Immutable byte sequence formed by joining two child sequences, whose operations split each index
 * or range at leftLength and recurse into the left or right child. Depth is one more than the
 * deeper child, and isBalanced compares length against Fibonacci minimums per depth. Leaves are
 * reached through PieceIterator in equals and through an explicit stack of ropes in toInputStream.
 * Hashing and comparing across both children thread a running value from the left result into the
 * right call.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Rope extends ByteSequence {
    /**
     * Entry d is the smallest length a balanced rope of depth d may have; the last entry caps the
     * table.
     */
    public static final int[] FIBONACCI_LENGTHS = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE};
    public final int depth;
    public final int leftLength;
    public final int length;
    public final ByteSequence left;
    public final ByteSequence right;

    public Rope(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        int size = left.size();
        this.leftLength = size;
        this.length = right.size() + size;
        this.depth = Math.max(left.depth(), right.depth()) + 1;
    }

    // Copies both sequences into one flat array.
    public static ByteSequence concatenate(ByteSequence first, ByteSequence second) {
        int size = first.size();
        int size2 = second.size();
        int i = size + size2;
        byte[] bArr = new byte[i];
        // These checks confirm each source range lies in its sequence and each target window fits
        // the new array; with sizes 3 and 4 the array has 7 bytes, first fills 0..3 and second
        // fills 3..7.
        ByteSequence.checkRange(0, size, first.size());
        ByteSequence.checkRange(0, size + 0, i);
        if (size > 0) {
            first.copyBytes(bArr, 0, 0, size);
        }
        ByteSequence.checkRange(0, size2, second.size());
        ByteSequence.checkRange(size, size + size2, i);
        if (size2 > 0) {
            second.copyBytes(bArr, 0, size, size2);
        }
        return new ArraySequence(bArr);
    }

    public static int minLengthForDepth(int i) {
        int[] iArr = FIBONACCI_LENGTHS;
        // Depth 47 and above maps to Integer.MAX_VALUE, beyond the table; depth 5 maps to 8.
        if (i >= 47) {
            return Integer.MAX_VALUE;
        }
        return iArr[i];
    }

    // Compares the pieces of both sequences range by range.
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteSequence)) {
            return false;
        }
        ByteSequence other = (ByteSequence) obj;
        int i = this.length;
        if (i != other.size()) {
            return false;
        }
        if (i == 0) {
            return true;
        }
        int i2 = this.hash;
        int i3 = other.hash;
        // Cached hashes are trusted only when both are nonzero; differing nonzero values mean the
        // contents differ.
        if (!(i2 == 0 || i3 == 0 || i2 == i3)) {
            return false;
        }
        PieceIterator pieces = new PieceIterator(this);
        LeafSequence next = pieces.next();
        LeafSequence piece = next;
        PieceIterator otherPieces = new PieceIterator(other);
        LeafSequence next2 = otherPieces.next();
        LeafSequence otherPiece = next2;
        // i4 counts bytes matched so far; i5 and i6 are offsets into the current piece on each
        // side.
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        while (true) {
            int size = piece.size() - i5;
            int size2 = otherPiece.size() - i6;
            int min = Math.min(size, size2);
            // At least one offset is zero here, because each step uses up whichever piece had less
            // left, and that piece is compared from its start. Example: pieces 3+5 against 4+4
            // compare 3 bytes, then 1 byte at other offset 3, then 4 bytes at this offset 1,
            // reaching 8.
            boolean matches = i5 == 0 ? piece.rangeEquals(otherPiece, i6, min) : otherPiece.rangeEquals(piece, i5, min);
            if (!matches) {
                break;
            }
            i4 += min;
            int i7 = this.length;
            if (i4 >= i7) {
                if (i4 == i7) {
                    return true;
                }
                // Matching past length means the pieces hold more bytes than size reported.
                throw new IllegalStateException();
            }
            if (min == size) {
                piece = pieces.next();
                i5 = 0;
            } else {
                i5 += min;
            }
            if (min == size2) {
                otherPiece = otherPieces.next();
                i6 = 0;
            } else {
                i6 += min;
            }
        }
        return false;
    }

    public final byte byteAt(int i) {
        checkIndex(i, this.length);
        return innerByteAt(i);
    }

    public final byte innerByteAt(int i) {
        int i2 = this.leftLength;
        // Example: leftLength 5 and index 7 reads right.innerByteAt(2).
        if (i < i2) {
            return this.left.innerByteAt(i);
        }
        return this.right.innerByteAt(i - i2);
    }

    public final void copyBytes(byte[] bArr, int i, int i2, int i3) {
        int i4 = this.leftLength;
        // Arguments are source offset, target offset and count. Example: leftLength 5, offset 3,
        // count 4 straddles, so left copies 2 bytes and right copies 2 from its start into the
        // target 2 further on.
        if (i + i3 <= i4) {
            this.left.copyBytes(bArr, i, i2, i3);
        } else if (i >= i4) {
            this.right.copyBytes(bArr, i - i4, i2, i3);
        } else {
            int i5 = i4 - i;
            this.left.copyBytes(bArr, i, i2, i5);
            this.right.copyBytes(bArr, 0, i2 + i5, i3 - i5);
        }
    }

    public final int partialHash(int i, int i2, int i3) {
        int i4 = this.leftLength;
        if (i2 + i3 <= i4) {
            return this.left.partialHash(i, i2, i3);
        }
        if (i2 >= i4) {
            return this.right.partialHash(i, i2 - i4, i3);
        }
        int i5 = i4 - i2;
        // The left part's hash seeds the right call, so the running value follows byte order as in
        // a flat sequence.
        return this.right.partialHash(this.left.partialHash(i, i2, i5), 0, i3 - i5);
    }

    public final String decode(Charset charset) {
        return new String(toBytes(), charset);
    }

    public final boolean isWellFormed() {
        int i = this.leftLength;
        // True when the state threaded through left and then right ends at zero.
        return this.right.partialCompare(this.left.partialCompare(0, 0, i), 0, this.length - i) == 0;
    }

    public final int partialCompare(int i, int i2, int i3) {
        int i4 = this.leftLength;
        if (i2 + i3 <= i4) {
            return this.left.partialCompare(i, i2, i3);
        }
        if (i2 >= i4) {
            return this.right.partialCompare(i, i2 - i4, i3);
        }
        int i5 = i4 - i2;
        // Same split as partialHash: the left result becomes the starting state for the right
        // part.
        return this.right.partialCompare(this.left.partialCompare(i, i2, i5), 0, i3 - i5);
    }

    public final Iterator iterator() {
        return new SequenceByteIterator(this);
    }

    public final ByteCursor byteIterator() {
        return new SequenceByteIterator(this);
    }

    public final ByteSequence slice(int i, int i2) {
        // checkRange yields the slice length; empty and full ranges reuse EMPTY and this.
        int x = ByteSequence.checkRange(i, i2, this.length);
        if (x == 0) {
            return ByteSequence.EMPTY;
        }
        if (x == this.length) {
            return this;
        }
        int i3 = this.leftLength;
        if (i2 <= i3) {
            return this.left.slice(i, i2);
        }
        if (i >= i3) {
            return this.right.slice(i - i3, i2 - i3);
        }
        ByteSequence leftPart = this.left;
        // A straddling range joins two partial slices without rebalancing. Example: length 10,
        // leftLength 6, slice(4, 8) gives left bytes 4..6 and right bytes 0..2.
        return new Rope(leftPart.slice(i, leftPart.size()), this.right.slice(0, i2 - this.leftLength));
    }

    // Walks the leaves from left to right, skipping empty ones, and wraps their buffers.
    public final SequenceInput toInputStream() {
        ArrayList<ByteBuffer> arrayList = new ArrayList<>();
        ArrayDeque arrayDeque = new ArrayDeque(this.depth);
        // Pushing this and its left spine leaves the leftmost leaf in sequence and, on top of the
        // stack, the rope whose right child comes next.
        arrayDeque.push(this);
        ByteSequence sequence = this.left;
        while (sequence instanceof Rope) {
            Rope rope = (Rope) sequence;
            arrayDeque.push(rope);
            sequence = rope.left;
        }
        LeafSequence leaf = (LeafSequence) sequence;
        while (true) {
            boolean hasLeaf = false;
            if (leaf != null) {
                hasLeaf = true;
            }
            if (hasLeaf) {
                if (leaf != null) {
                    LeafSequence nextLeaf;
                    while (true) {
                        if (!arrayDeque.isEmpty()) {
                            // Each pop descends the right child's left spine, pushing ropes so
                            // their right children are visited later.
                            ByteSequence rightPart = ((Rope) arrayDeque.pop()).right;
                            while (rightPart instanceof Rope) {
                                Rope rope2 = (Rope) rightPart;
                                arrayDeque.push(rope2);
                                rightPart = rope2.left;
                            }
                            LeafSequence candidate = (LeafSequence) rightPart;
                            if (!candidate.isEmpty()) {
                                nextLeaf = candidate;
                                break;
                            }
                        } else {
                            nextLeaf = null;
                            break;
                        }
                    }
                    arrayList.add(leaf.asByteBuffer());
                    leaf = nextLeaf;
                } else {
                    throw new NoSuchElementException();
                }
            } else {
                int total = 0;
                int flags = 0;
                for (ByteBuffer next : arrayList) {
                    total += next.remaining();
                    if (next.hasArray()) {
                        flags |= 1;
                    } else if (next.isDirect()) {
                        flags |= 2;
                    } else {
                        flags |= 4;
                    }
                }
                // Only when every buffer is direct does flags equal 2; any array-backed or other
                // buffer sets another bit and falls back to a stream over the list.
                if (flags == 2) {
                    return new DirectBuffersInput(arrayList, total);
                }
                return new StreamInput(new BufferListStream(arrayList));
            }
        }
    }

    public final void writeTo(ByteSink sink) throws IOException {
        this.left.writeTo(sink);
        this.right.writeTo(sink);
    }

    public final int size() {
        return this.length;
    }

    public final int depth() {
        return this.depth;
    }

    public final boolean isBalanced() {
        // Example: depth 4 needs at least 5 bytes, so a depth-4 rope of 3 bytes is not balanced.
        return this.length >= minLengthForDepth(this.depth);
    }
}
