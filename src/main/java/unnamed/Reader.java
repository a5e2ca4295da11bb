package unnamed;

import java.util.Iterator;

public interface Reader {
    /** Iterates the pieces of text between separators. */
    Iterator split(CharSeparator separator, CharSequence text);
}
