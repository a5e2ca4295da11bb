package unnamed;

/** A processing step. */
public interface Component {
}
