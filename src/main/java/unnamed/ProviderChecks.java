/*
 * A static helper for code that returns provider values; it returns normally for any non-null
 * argument.
 */
package unnamed;

public final class ProviderChecks {
    /** Throws NullPointerException when a provider gives null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a provider");
        }
    }
}
