/*
 * Reads the buffers one after another through BufferListStream and keeps the declared total
 * alongside them.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

/** Reads a list of direct buffers holding total bytes in all. */
public final class DirectBuffersInput extends SequenceInput {
    public final int total;

    public DirectBuffersInput(List<ByteBuffer> buffers, int total) {
        super(new BufferListStream(buffers));
        this.total = total;
    }
}
