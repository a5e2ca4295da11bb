package unnamed;

/** A piece of content. */
public interface ContentItem {
}
