package unnamed;

/** Options of a Worker. */
public final class Options {
}
