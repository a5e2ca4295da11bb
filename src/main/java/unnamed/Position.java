package unnamed;

/** A point in a stream. */
public interface Position {
}
