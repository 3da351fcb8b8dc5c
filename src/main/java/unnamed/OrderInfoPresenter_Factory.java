/*
 * Builds OrderInfoPresenter objects for Dagger. get() asks apiServiceProvider for a DelegatingApi,
 * passes it to the presenter's constructor, then hands the new object to membersInjector for field
 * injection. Both collaborators are set once at construction and used by every later get() call.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final  class OrderInfoPresenter_Factory implements Factory<OrderInfoPresenter> {
  private final MembersInjector<OrderInfoPresenter> membersInjector;

  /**
   * Asked once per get(), so whether presenters share one api depends on how this provider scopes
   * its values.
   */
  private final Provider<DelegatingApi> apiServiceProvider;

  public OrderInfoPresenter_Factory(
      MembersInjector<OrderInfoPresenter> membersInjector,
      Provider<DelegatingApi> apiServiceProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider first surfaces at
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OrderInfoPresenter get() {
    // A new presenter is built per call. Members are injected after the constructor, so the
    // constructor cannot use them.
    OrderInfoPresenter presenter = new OrderInfoPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<OrderInfoPresenter> create(
      MembersInjector<OrderInfoPresenter> membersInjector,
      Provider<DelegatingApi> apiServiceProvider) {
    // Static entry point that performs the same assert checks; each call makes a separate factory.
    return new OrderInfoPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
