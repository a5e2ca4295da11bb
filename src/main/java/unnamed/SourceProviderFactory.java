/*
 * Builds one of three wrapper objects around the value its provider supplies; the int type, chosen
 * at construction, picks which wrapper.
 */
package unnamed;

public final class SourceProviderFactory implements BuildingProvider {
    // Selects which object get() builds.
    public final int type;
    public final Object source;
    public final ValueProvider provider;

    public SourceProviderFactory(Object source, ValueProvider provider, int type) {
        this.type = type;
        this.source = source;
        this.provider = provider;
    }

    /**
     * Builds a new object on every call. Type 0 gives a context binding, 1 a primary-tagged
     * source, and any other value a secondary-tagged source.
     */
    public final Object get() {
        int i = this.type;
        if (i == 0) {
            // The cast throws ClassCastException if the provider supplies anything other than the
            // class this type expects.
            return new ContextBinding((SourceContext) this.provider.get());
        }
        // Any type other than 0 or 1, negatives included, falls into this branch; type 7, for
        // example, gives a SECONDARY tag.
        if (i != 1) {
            return new TaggedSource((SecondarySource) this.provider.get(), SourceTags.SECONDARY);
        }
        return new TaggedSource((PrimarySource) this.provider.get(), SourceTags.PRIMARY);
    }
}
