package unnamed;

/** An item of an ElementArray. */
public interface Element {
}
