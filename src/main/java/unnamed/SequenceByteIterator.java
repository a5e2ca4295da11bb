package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks a ByteSequence from index 0 up to its size, one byte per call, through innerByteAt.
 */
public final class SequenceByteIterator implements ByteCursor {
    private final ByteSequence sequence;
    private int position;

    public SequenceByteIterator(ByteSequence sequence) {
        this.sequence = sequence;
    }

    public boolean hasNext() {
        return position < sequence.size();
    }

    public byte nextByte() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment reads the current index and then advances; size is read again on each
        // hasNext.
        return sequence.innerByteAt(position++);
    }

    /**
     * Boxes the byte, and like nextByte throws NoSuchElementException once the sequence is
     * exhausted.
     */
    public Byte next() {
        return nextByte();
    }
}
