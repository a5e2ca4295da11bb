package unnamed;

public final class kj1 {
    /** Throws NullPointerException when a provider gives null. */
    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a provider");
        }
    }
}
