/*
 * An interface that splits text on a character separator into an iterator.
 */
package unnamed;

import java.util.Iterator;

public interface TextSplitter {
    /** Iterates the pieces of text between separators. */
    Iterator split(CharSeparator separator, CharSequence text);
}
