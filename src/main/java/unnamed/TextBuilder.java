/*
 * A static factory for StringBuilders seeded with a starting string; it cannot be instantiated.
 */
package unnamed;

public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
