/*
 * Holds one SourceContext in a final field.
 */
package unnamed;

public final class ContextBinding {
    public final SourceContext context;

    public ContextBinding(SourceContext context) {
        this.context = context;
    }
}
