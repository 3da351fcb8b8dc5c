/*
 * Supplies OrderStatisticsPresenter instances to Dagger. Every get call builds a new presenter
 * with a DelegatingApi from the provider, then injects its remaining members. The static create
 * method is the entry point for building this factory from its two dependencies.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderStatisticsPresenter_Factory implements Factory<OrderStatisticsPresenter> {
  private final MembersInjector<OrderStatisticsPresenter> presenterInjector;
  private final Provider<DelegatingApi> serviceProvider;

  public OrderStatisticsPresenter_Factory(
      MembersInjector<OrderStatisticsPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    // This null check only applies when assertions are enabled at runtime.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderStatisticsPresenter get() {
    // A fresh DelegatingApi lookup happens on every call, so the provider's scoping decides
    // whether presenters share one instance.
    OrderStatisticsPresenter instance =
        new OrderStatisticsPresenter(serviceProvider.get());
    // Injected fields are set only after construction, so the constructor cannot rely on them.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderStatisticsPresenter> create(
      MembersInjector<OrderStatisticsPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    return new OrderStatisticsPresenter_Factory(presenterInjector, serviceProvider);
  }
}
