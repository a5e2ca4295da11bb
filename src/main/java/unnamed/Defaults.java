package unnamed;

/** Supplies the default scope. */
public final class Defaults implements Provider3 {
    public Object get() {
        return ScopeHolder.scope;
    }
}
