/*
 * Supplies ProdTypeinPresenter objects to Dagger. Each get() takes a DelegatingApi from
 * serviceProvider, passes it to the constructor and then runs membersInjector on the result.
 * Nothing is cached, so each call returns a separate presenter holding whatever api the provider
 * returned.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds presenters by constructor first, then member injection.
 */
public final class ProdTypeinPresenter_Factory implements Factory<ProdTypeinPresenter> {
  private final MembersInjector<ProdTypeinPresenter> membersInjector;
  /**
   * Read on every get(); any scoping of the api belongs to the provider, not to this factory.
   */
  private final Provider<DelegatingApi> serviceProvider;
  public ProdTypeinPresenter_Factory(
      MembersInjector<ProdTypeinPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    // These asserts run only when assertions are enabled; otherwise null is accepted silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProdTypeinPresenter get() {
    ProdTypeinPresenter presenter = new ProdTypeinPresenter(serviceProvider.get());
    // Members are injected after construction, so the constructor must not rely on injected
    // fields.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ProdTypeinPresenter> create(
      MembersInjector<ProdTypeinPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    // Equivalent to calling the constructor, offered as a static entry point.
    return new ProdTypeinPresenter_Factory(membersInjector, serviceProvider);
  }
}
