package unnamed;

/** The main source. */
public class PrimarySource {
}
