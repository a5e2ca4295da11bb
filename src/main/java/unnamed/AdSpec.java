package unnamed;

/** Describes the ad to load. */
public interface AdSpec {
}
