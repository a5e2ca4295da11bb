/*
 * Splits text on a single character lazily, scanning on each call only as far as the next
 * separator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the pieces between separators; n separators give n + 1 pieces, empty ones too. */
public final class SplitIterator implements Iterator<String> {
    private final char separator;
    private final CharSequence text;
    // Start of the next piece, or -1 once the last piece was returned.
    private int start;

    public SplitIterator(CharSeparator splitter, CharSequence text) {
        this.separator = splitter.separator;
        this.text = text;
    }

    public boolean hasNext() {
        return start >= 0;
    }

    public String next() {
        if (start < 0) {
            throw new NoSuchElementException();
        }
        // Empty text still yields one empty piece, because start begins at 0 and the loop exits at
        // once.
        int end = start;
        while (end < text.length() && text.charAt(end) != separator) {
            end++;
        }
        String piece = text.subSequence(start, end).toString();
        // A separator at the very end leaves start at text.length(), so one more empty piece
        // follows; "a," gives "a" and then "".
        start = end < text.length() ? end + 1 : -1;
        return piece;
    }
}
