/*
 * Checks that a Rope of two ArraySequence parts behaves like the one byte array it joins: byte
 * access, iteration, decoding, writing, streaming, slicing, equality and hash against a flat copy,
 * and UTF-8 checks across the join. FLAT is the UTF-8 encoding of a five-character string, seven
 * bytes long, whose euro sign takes bytes 2 to 4.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import org.junit.Test;

public class RopeTest {
    // The euro sign's three bytes are split 1 + 2 across the boundary at 3.
    private static final byte[] FLAT = "xa\u20acbc".getBytes(UTF_8);
    private final Rope rope = new Rope(part(0, 3), part(3, 7));

    private static ByteSequence part(int from, int to) {
        return new ArraySequence(Arrays.copyOfRange(FLAT, from, to));
    }

    @Test
    public void readsLikeFlatBytes() throws Exception {
        assertArrayEquals(FLAT, rope.toBytes());
        Iterator<?> it = rope.iterator();
        for (int i = 0; i < FLAT.length; i++) {
            assertEquals(FLAT[i], rope.byteAt(i));
            assertEquals(FLAT[i], (byte) it.next());
        }
        assertFalse(it.hasNext());
        assertEquals("xa\u20acbc", rope.decode(UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rope.writeTo(out::write);
        assertArrayEquals(FLAT, out.toByteArray());
        assertArrayEquals(FLAT, rope.toInputStream().readAllBytes());
    }

    @Test
    public void slices() {
        assertArrayEquals(Arrays.copyOfRange(FLAT, 0, 2), rope.slice(0, 2).toBytes());
        // Bytes 2 to 4 come from both parts, so the slice stays a Rope, and decoding it still
        // gives the whole euro sign.
        ByteSequence across = rope.slice(2, 5);
        assertTrue(across instanceof Rope);
        assertEquals("\u20ac", across.decode(UTF_8));
    }

    @Test
    public void equalsAndHashMatchFlatCopy() {
        ByteSequence flat = new ArraySequence(FLAT.clone());
        assertEquals(flat.hashCode(), rope.hashCode());
        assertEquals(rope, flat);
        assertEquals(flat, rope);
        // A rope split at byte 5 instead of 3 is still equal, so equality rests on content and not
        // on where the parts join.
        assertEquals(new Rope(part(0, 5), part(5, 7)), rope);
        byte[] other = FLAT.clone();
        other[6] = 'd';
        assertNotEquals(rope, new ArraySequence(other));
    }

    @Test
    public void checksUtf8AcrossBoundary() {
        assertTrue(rope.isWellFormed());
        // Skipping byte 3 leaves the euro sign's lead byte followed by only part of the sign, and
        // the rope of bytes 0 to 2 ends mid-character, so both fail.
        assertFalse(new Rope(part(0, 3), part(4, 7)).isWellFormed());
        assertFalse(new Rope(part(0, 2), part(2, 3)).isWellFormed());
    }

    @Test
    public void concatenateCopiesBoth() {
        // Unlike the Rope constructor, concatenate returns a flat ArraySequence holding both
        // parts' bytes.
        ByteSequence joined = Rope.concatenate(part(0, 3), part(3, 7));
        assertTrue(joined instanceof ArraySequence);
        assertArrayEquals(FLAT, joined.toBytes());
    }
}
