/*
 * Creates ProductQueryPresenter objects for Dagger. get() obtains a DelegatingApi from
 * serviceProvider, constructs the presenter around it and then passes it to presenterInjector. The
 * factory keeps only these two references and no instance, so repeated get() calls never return
 * the same presenter.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductQueryPresenter_Factory implements Factory<ProductQueryPresenter> {
  private final MembersInjector<ProductQueryPresenter> presenterInjector;
  private final Provider<DelegatingApi> serviceProvider;

  public ProductQueryPresenter_Factory(
      MembersInjector<ProductQueryPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    // assert checks run only with assertions enabled; otherwise null arguments pass silently.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProductQueryPresenter get() {
    ProductQueryPresenter instance =
        new ProductQueryPresenter(serviceProvider.get());
    // Injection follows construction, so constructor code cannot rely on injected members.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProductQueryPresenter> create(
      MembersInjector<ProductQueryPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    // Builds a new factory around the two arguments; nothing is shared between factories created
    // this way.
    return new ProductQueryPresenter_Factory(presenterInjector, serviceProvider);
  }
}
