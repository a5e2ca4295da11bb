package unnamed;

/** Marks a type that splits text. */
public interface Separator {
}
