/*
 * Returns whatever ScopeHolder.scope holds at the moment of each call.
 */
package unnamed;

/** Supplies the default scope. */
public final class Defaults implements ValueProvider {
    public Object get() {
        return ScopeHolder.scope;
    }
}
