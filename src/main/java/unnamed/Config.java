package unnamed;

/** Settings of a Store. */
public final class Config {
}
