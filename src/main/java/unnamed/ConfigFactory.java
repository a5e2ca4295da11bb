/*
 * Each call to get or create returns a new Config; nothing is cached.
 */
package unnamed;

/** Builds a new Config on each call. */
public final class ConfigFactory implements ValueProvider {
    public Object get() {
        return create();
    }

    public Config create() {
        return new Config();
    }
}
