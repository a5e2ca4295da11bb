package unnamed;

public interface Handler2 {
    /** Releases the given Resource. */
    void release(Object resource);
}
