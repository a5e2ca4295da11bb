/*
 * An interface whose only operation, close, ends the object's hold on what it owns.
 */
package unnamed;

/** Something that holds a resource until closed. */
public interface Resource {
    void close();
}
