/*
 * Makes ProductPresenter instances. get() calls apiProvider.get(), passes the api to the
 * constructor and then lets membersInjector fill the presenter's injected members, returning a new
 * object each time.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the presenter with the api in its constructor, then injects members. Injected fields are
 * therefore not set yet while the constructor runs.
 */
public final class ProductPresenter_Factory implements Factory<ProductPresenter> {
  private final MembersInjector<ProductPresenter> membersInjector;

  /**
   * Consulted once per presenter; the factory does not keep the api it returns.
   */
  private final Provider<DelegatingApi> apiProvider;

  public ProductPresenter_Factory(MembersInjector<ProductPresenter> membersInjector, Provider<DelegatingApi> apiProvider) {
    // Asserts only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductPresenter get() {
    ProductPresenter instance = new ProductPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProductPresenter> create(MembersInjector<ProductPresenter> membersInjector, Provider<DelegatingApi> apiProvider) {
    // Static creation path that takes the same two arguments and runs the same assert checks
    // through the constructor.
    return new ProductPresenter_Factory(membersInjector, apiProvider);
  }
}
