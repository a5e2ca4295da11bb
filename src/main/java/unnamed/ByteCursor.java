/*
 * Lets byte sequences be walked without boxing each byte.
 */
package unnamed;

import java.util.Iterator;

/** An iterator that can also hand out unboxed bytes. */
public interface ByteCursor extends Iterator<Byte> {
    byte nextByte();
}
