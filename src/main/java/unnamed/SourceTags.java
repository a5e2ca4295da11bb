/*
 * The two tag values that TaggedSource carries, primary and secondary.
 */
package unnamed;

public enum SourceTags {
    PRIMARY,
    SECONDARY
}
