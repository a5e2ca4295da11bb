package unnamed;

import java.util.Iterator;

public interface Reader {
    /** Iterates the pieces of text between separators. */
    Iterator split(ne0 separator, CharSequence text);
}
