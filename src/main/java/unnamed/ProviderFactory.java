package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ProviderFactory implements Provider2 {
  /**
   * 0 builds a Store, 1 a Worker, and any other value the collected set.
   */
  public final int type;
  public final Object dependencyProvider;
  public final Provider3 contextProvider;
  public final Provider3 secondaryProvider;

  public ProviderFactory(Provider3 provider1, Provider3 provider2, Provider3 provider3, int i) {
    type = i;
    this.contextProvider = provider1;
    this.secondaryProvider = provider2;
    // The third provider goes to dependencyProvider, not in parameter order.
    this.dependencyProvider = provider3;
  }

  public ProviderFactory(SetProviders factory, Provider3 collectionProvider) {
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
        // For type 0 secondaryProvider must be a ConfigFactory.
        Config config = ((ConfigFactory) secondaryProvider).create();
        return new Store(config);
      case 1:
        return new Worker(
            (Context) contextProvider.get(),
            (Executor) secondaryProvider.get(),
            (Options) ((Provider3) dependencyProvider).get());
      default:
        Descriptor descriptor = (Descriptor) contextProvider.get();
        Scope scope = ScopeHolder.scope;
        kj1.i(scope);
        Set collection = SetProviders.collect(descriptor, scope);
        kj1.i(collection);
        return collection;
    }
  }
}
