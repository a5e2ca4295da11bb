package unnamed;

/** The processing step used when no other is given. */
public final class DefaultComponent implements Component {
}
