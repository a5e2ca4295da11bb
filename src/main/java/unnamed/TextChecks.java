/*
 * Null and the zero-length string both count as empty; whitespace counts as content.
 */
package unnamed;

public final class TextChecks {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
