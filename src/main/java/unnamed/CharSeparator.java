/*
 * Stores the single character to split on.
 */
package unnamed;

/** Splits text on one character. */
public final class CharSeparator implements Separator {
    public final char separator;

    public CharSeparator(char separator) {
        this.separator = separator;
    }
}
