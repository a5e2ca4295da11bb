/*
 * A static, non-final slot holding one Scope; an assignment replaces it for every reader.
 */
package unnamed;

public final class ScopeHolder {
    /** The current scope; may be replaced, e.g. by tests. */
    public static Scope scope = new Scope();
}
