package unnamed;

/** The context a source is fetched in. */
public final class SourceContext {
}
