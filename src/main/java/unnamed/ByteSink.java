/*
 * The destination to which writeTo hands each stored byte range.
 */
package unnamed;

import java.io.IOException;

/** Receives the bytes a sequence writes out. */
public interface ByteSink {
    void write(byte[] bytes, int offset, int length) throws IOException;
}
