/*
 * Creates SupplierCategoryPresenter instances for injection. Each call pulls a repository from the
 * provider, passes it to the constructor, and then lets the members injector set any injectable
 * fields on the finished object.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SupplierCategoryPresenter on every get() call and never returns a shared one.
 */
public final class SupplierCategoryPresenter_Factory implements Factory<SupplierCategoryPresenter> {
  /**
   * Runs after construction in newInstance to fill in the new presenter's injectable fields.
   */
  private final MembersInjector<SupplierCategoryPresenter> membersInjector;

  private final Provider<DelegatingApi> repositoryProvider;

  /**
   * The null checks are asserts, so they run only when assertions are enabled.
   */
  public SupplierCategoryPresenter_Factory(
      MembersInjector<SupplierCategoryPresenter> membersInjector,
      Provider<DelegatingApi> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierCategoryPresenter get() {
    return newInstance();
  }

  /**
   * The constructor runs first and member injection second, and the repository is requested from
   * the provider each time.
   */
  public SupplierCategoryPresenter newInstance() {
    SupplierCategoryPresenter instance =
        new SupplierCategoryPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static helper that builds the factory from its two dependencies.
   */
  public static Factory<SupplierCategoryPresenter> create(
      MembersInjector<SupplierCategoryPresenter> membersInjector,
      Provider<DelegatingApi> repositoryProvider) {
    return new SupplierCategoryPresenter_Factory(membersInjector, repositoryProvider);
  }
}
