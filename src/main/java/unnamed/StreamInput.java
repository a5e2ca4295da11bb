/*
 * A concrete SequenceInput over any InputStream, adding no behavior of its own.
 */
package unnamed;

import java.io.InputStream;

public final class StreamInput extends SequenceInput {
    public StreamInput(InputStream in) {
        super(in);
    }
}
