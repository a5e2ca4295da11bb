/*
 * A one-method callback interface for handing an object back for release.
 */
package unnamed;

public interface Releaser {
    /** Releases the given Resource. */
    void release(Object resource);
}
