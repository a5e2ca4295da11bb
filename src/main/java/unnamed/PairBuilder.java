/*
 * Holds two slots used in one of two modes: a map mode, where asMap snapshots the map in first,
 * and a list mode, where providers are added to two lists that build wraps in ProviderLists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PairBuilder implements ValueConsumer {
    public final Object first;
    public Object second;

    public PairBuilder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public PairBuilder() {
        this.first = new HashMap();
    }

    public PairBuilder(int i, int i2) {
        // A count of zero gives Collections.emptyList(), which is immutable, so adding to that
        // side throws UnsupportedOperationException.
        this.first = i == 0 ? Collections.emptyList() : new ArrayList<>(i);
        this.second = i2 == 0 ? Collections.emptyList() : new ArrayList<>(i2);
    }

    // Builds an unmodifiable copy of the map once and caches it.
    public final synchronized Map asMap() {
        if (this.second == null) {
            // The snapshot is taken on the first call; later changes to the map in first do not
            // show in it.
            this.second = Collections.unmodifiableMap(new HashMap((Map) this.first));
        }
        return (Map) this.second;
    }

    public final PairBuilder addFirst(ValueProvider provider) {
        ((List) this.first).add(provider);
        return this;
    }

    public final PairBuilder addSecond(ValueProvider provider) {
        ((List) this.second).add(provider);
        return this;
    }

    public final void accept(Object obj) {
        ConsumedItem item = (ConsumedItem) obj;
    }

    public final ProviderLists build() {
        return new ProviderLists((List) this.first, (List) this.second);
    }
}
