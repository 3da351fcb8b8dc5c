/*
 * Creates SupplierCategoryListPresenter instances for dependency injection. The repository comes
 * from a provider and goes into the constructor, and after construction the members injector fills
 * in any injectable fields.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SupplierCategoryListPresenter on every get() call and never returns a shared one.
 */
public final class SupplierCategoryListPresenter_Factory
    implements Factory<SupplierCategoryListPresenter> {
  /**
   * Runs after construction in newInstance to inject fields on the new presenter.
   */
  private final MembersInjector<SupplierCategoryListPresenter> membersInjector;

  private final Provider<DelegatingApi> repositoryProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled at runtime.
   */
  public SupplierCategoryListPresenter_Factory(
      MembersInjector<SupplierCategoryListPresenter> membersInjector,
      Provider<DelegatingApi> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierCategoryListPresenter get() {
    return newInstance();
  }

  /**
   * A repository is fetched from the provider on each call, and the presenter is constructed
   * before injectMembers runs, so field injection never sees an unconstructed object.
   */
  public SupplierCategoryListPresenter newInstance() {
    SupplierCategoryListPresenter instance =
        new SupplierCategoryListPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static entry point that wraps the constructor and returns the general Factory type.
   */
  public static Factory<SupplierCategoryListPresenter> create(
      MembersInjector<SupplierCategoryListPresenter> membersInjector,
      Provider<DelegatingApi> repositoryProvider) {
    return new SupplierCategoryListPresenter_Factory(membersInjector, repositoryProvider);
  }
}
