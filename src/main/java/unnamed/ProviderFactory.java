/*
 * Builds one object per get call, chosen by a type code fixed at construction: a Store from a
 * created config, a Worker from context, executor and options, or a set collected from a
 * descriptor and the shared scope.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ProviderFactory implements BuildingProvider {
  public final int type;
  /**
   * Held as Object because the second constructor stores a SetProviders here; type 1 casts it to
   * ValueProvider.
   */
  public final Object dependencyProvider;
  public final ValueProvider contextProvider;
  public final ValueProvider secondaryProvider;

  public ProviderFactory(ValueProvider contextProvider, ValueProvider secondaryProvider, ValueProvider dependencyProvider, int type) {
    this.type = type;
    this.contextProvider = contextProvider;
    this.secondaryProvider = secondaryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Always selects the set case and fills the secondary slot with the shared defaults.
   */
  public ProviderFactory(SetProviders factory, ValueProvider collectionProvider) {
    Defaults defaults = DefaultsHolder.VALUE;
    type = 2;
    this.dependencyProvider = factory;
    this.contextProvider = collectionProvider;
    this.secondaryProvider = defaults;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        Context context = (Context) contextProvider.get();
        // Type 0 requires the secondary provider to be a ConfigFactory, or the cast throws.
        Config config = ((ConfigFactory) secondaryProvider).create();
        return new Store(config);
      case 1:
        return new Worker(
            (Context) contextProvider.get(),
            (Executor) secondaryProvider.get(),
            (Options) ((ValueProvider) dependencyProvider).get());
      // Any code other than 0 or 1 falls through to the set case.
      default:
        Descriptor descriptor = (Descriptor) contextProvider.get();
        Scope scope = ScopeHolder.scope;
        ProviderChecks.checkNotNull(scope);
        Set collection = SetProviders.collect(descriptor, scope);
        ProviderChecks.checkNotNull(collection);
        return collection;
    }
  }
}
