/*
 * A singleton exposing one shared Clock, created eagerly along with the class.
 */
package unnamed;

/** Shared services. */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final Clock clock = new Clock();
}
