package unnamed;

/** A provider that builds what it supplies, so it can feed another factory. */
public interface BuildingProvider extends ValueProvider {
}
