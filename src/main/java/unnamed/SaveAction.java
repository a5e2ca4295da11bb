/*
 * An interface with a single callback that performs the deferred image save.
 */
package unnamed;

/**
 * A save waiting for a full-screen ad to close.
 */
public interface SaveAction {
    void saveImage();
}
