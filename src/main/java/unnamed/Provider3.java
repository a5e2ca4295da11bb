package unnamed;

/** Supplies an object. */
public interface Provider3 {
    Object get();
}
