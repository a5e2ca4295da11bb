package unnamed;

/** Told about the outcome of an ad load. */
public interface LoadCallback {
}
