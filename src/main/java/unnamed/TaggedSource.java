/*
 * An immutable pairing of a source object with the tag that says which kind it is.
 */
package unnamed;

public final class TaggedSource {
    public final Object source;
    public final SourceTags tag;

    public TaggedSource(Object source, SourceTags tag) {
        this.source = source;
        this.tag = tag;
    }
}
