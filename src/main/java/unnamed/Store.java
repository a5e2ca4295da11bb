/*
 * Holds a single Config, fixed at construction.
 */
package unnamed;

public final class Store {
    public final Config config;

    public Store(Config config) {
        this.config = config;
    }
}
