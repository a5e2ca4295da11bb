package unnamed;

import java.util.List;

/** Two lists of providers. */
public final class ProviderLists {
    public final List<Provider3> first;
    public final List<Provider3> second;

    public ProviderLists(List<Provider3> first, List<Provider3> second) {
        this.first = first;
        this.second = second;
    }
}
