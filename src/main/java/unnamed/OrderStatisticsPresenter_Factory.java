package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a fresh presenter per get(). The constructor takes the api from the provider, then field
 * injection runs.
 */
public final class OrderStatisticsPresenter_Factory implements Factory<OrderStatisticsPresenter2> {
  @Override
  public OrderStatisticsPresenter2 get() {
    return newInstance();
  }
  
  private final MembersInjector<OrderStatisticsPresenter2> membersInjector;
  
  private final Provider<DelegatingApi> apiServiceProvider;
  
  public OrderStatisticsPresenter_Factory(MembersInjector<OrderStatisticsPresenter2> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }
  
  public OrderStatisticsPresenter2 newInstance() {
    OrderStatisticsPresenter2 instance = new OrderStatisticsPresenter2(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<OrderStatisticsPresenter2> create(MembersInjector<OrderStatisticsPresenter2> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    return new OrderStatisticsPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
