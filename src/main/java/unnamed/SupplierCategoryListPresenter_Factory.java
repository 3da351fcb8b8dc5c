package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SupplierCategoryListPresenter on every get() call and never returns a shared one.
 */
public final class SupplierCategoryListPresenter_Factory
    implements Factory<SupplierCategoryListPresenter> {
  private final MembersInjector<SupplierCategoryListPresenter> presenterProvider;

  private final Provider<DelegatingApi> repositoryProvider;

  public SupplierCategoryListPresenter_Factory(
      MembersInjector<SupplierCategoryListPresenter> presenterProvider,
      Provider<DelegatingApi> repositoryProvider) {
    // These asserts run only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierCategoryListPresenter get() {
    return newInstance();
  }

  public SupplierCategoryListPresenter newInstance() {
    SupplierCategoryListPresenter instance =
        new SupplierCategoryListPresenter(repositoryProvider.get());
    // Members are injected after construction, so injected fields are still unset while the
    // constructor runs.
    presenterProvider.injectMembers(instance);
    return instance;
  }

  public static Factory<SupplierCategoryListPresenter> create(
      MembersInjector<SupplierCategoryListPresenter> presenterProvider,
      Provider<DelegatingApi> repositoryProvider) {
    return new SupplierCategoryListPresenter_Factory(presenterProvider, repositoryProvider);
  }
}
