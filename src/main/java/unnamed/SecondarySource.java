package unnamed;

/** The fallback source. */
public class SecondarySource {
}
