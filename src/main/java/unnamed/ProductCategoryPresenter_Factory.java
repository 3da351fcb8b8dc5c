/*
 * Produces ProductCategoryPresenter instances. Each get() fetches a DelegatingApi from
 * serviceProvider, constructs the presenter with it and passes the object to presenterInjector.
 * Both dependencies are final and set once, so every presenter this factory makes is injected by
 * the same injector.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a presenter with a service taken from the provider, then injects its members.
 */
public final class ProductCategoryPresenter_Factory implements Factory<ProductCategoryPresenter> {
  private final MembersInjector<ProductCategoryPresenter> presenterInjector;
  private final Provider<DelegatingApi> serviceProvider;

  public ProductCategoryPresenter_Factory(
      MembersInjector<ProductCategoryPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    // These asserts fire only when assertions are enabled; without them, a null shows up as an
    // exception on the first get().
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProductCategoryPresenter get() {
    ProductCategoryPresenter presenter = new ProductCategoryPresenter(serviceProvider.get());
    // Member injection runs after the constructor, so injected members cannot be used inside the
    // constructor.
    presenterInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ProductCategoryPresenter> create(
      MembersInjector<ProductCategoryPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    return new ProductCategoryPresenter_Factory(presenterInjector, serviceProvider);
  }
}
