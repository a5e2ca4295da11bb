/*
 * A validity check that also rejects whitespace-only ids such as "  ".
 */
package unnamed;

public final class TracingIds {
    /** An id is valid when it is neither null nor blank. */
    public static boolean isValid(String id) {
        return id != null && !id.trim().isEmpty();
    }
}
