/*
 * Walks a Rope tree depth-first with an explicit stack of Ropes whose right side is still
 * unvisited, so deep trees need no recursion.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the non-empty leaves of a sequence from left to right. */
public final class PieceIterator implements Iterator<LeafSequence> {
    private final ArrayDeque<Rope> pending = new ArrayDeque<>();
    private LeafSequence next;

    public PieceIterator(ByteSequence root) {
        // next can end up null when every leaf is empty, which makes hasNext false from the start.
        next = leftmostLeaf(root);
        if (next.isEmpty()) {
            next = advance();
        }
    }

    private LeafSequence leftmostLeaf(ByteSequence sequence) {
        while (sequence instanceof Rope) {
            // Each Rope passed on the way left is stacked so that its right branch is visited
            // after its left one.
            pending.push((Rope) sequence);
            sequence = ((Rope) sequence).left;
        }
        return (LeafSequence) sequence;
    }

    private LeafSequence advance() {
        while (!pending.isEmpty()) {
            // For example, for a Rope with left A and a right Rope of B and C, the stack yields B
            // after A, and then C.
            LeafSequence leaf = leftmostLeaf(pending.pop().right);
            if (!leaf.isEmpty()) {
                return leaf;
            }
        }
        return null;
    }

    public boolean hasNext() {
        return next != null;
    }

    public LeafSequence next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        LeafSequence result = next;
        next = advance();
        return result;
    }
}
