package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final  class OrderPresenterFactory2 implements Factory<OrderPresenter2> {
  private final MembersInjector<OrderPresenter2> membersInjector;

  private final Provider<DelegatingApi> apiServiceProvider;

  public OrderPresenterFactory2(
      MembersInjector<OrderPresenter2> membersInjector,
      Provider<DelegatingApi> apiServiceProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider first surfaces at
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OrderPresenter2 get() {
    // A new presenter is built per call. Members are injected after the constructor, so the
    // constructor cannot use them.
    OrderPresenter2 presenter = new OrderPresenter2(apiServiceProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<OrderPresenter2> create(
      MembersInjector<OrderPresenter2> membersInjector,
      Provider<DelegatingApi> apiServiceProvider) {
    return new OrderPresenterFactory2(membersInjector, apiServiceProvider);
  }
}
