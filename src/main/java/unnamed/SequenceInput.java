/*
 * An abstract FilterInputStream base: every read goes to the wrapped stream unless a subclass
 * overrides it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** Reads the bytes of a sequence in order. */
public abstract class SequenceInput extends FilterInputStream {
    protected SequenceInput(InputStream in) {
        super(in);
    }
}
