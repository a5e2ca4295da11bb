/*
 * Immutable holder that pairs two provider lists; the constructor stores the given list references
 * without copying, so later changes to those lists show through.
 */
package unnamed;

import java.util.List;

/** Two lists of providers. */
public final class ProviderLists {
    public final List<ValueProvider> first;
    public final List<ValueProvider> second;

    public ProviderLists(List<ValueProvider> first, List<ValueProvider> second) {
        this.first = first;
        this.second = second;
    }
}
