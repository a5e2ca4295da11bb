/*
 * An interface whose get method supplies an object on demand.
 */
package unnamed;

/** Supplies an object. */
public interface ValueProvider {
    Object get();
}
