package unnamed;

/**
 * Builds a new SupplierCategoryListPresenter on every b() call and never returns a shared one.
 */
public final class SupplierCategoryListPresenter_Factory
    implements alb<SupplierCategoryListPresenter> {
  private final ala<SupplierCategoryListPresenter> presenterProvider;

  private final aso<DelegatingApi> repositoryProvider;

  public SupplierCategoryListPresenter_Factory(
      ala<SupplierCategoryListPresenter> presenterProvider,
      aso<DelegatingApi> repositoryProvider) {
    // These asserts run only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierCategoryListPresenter b() {
    return newInstance();
  }

  public SupplierCategoryListPresenter newInstance() {
    SupplierCategoryListPresenter instance =
        new SupplierCategoryListPresenter(repositoryProvider.b());
    // Members are injected after construction, so injected fields are still unset while the
    // constructor runs.
    presenterProvider.injectMembers(instance);
    return instance;
  }

  public static alb<SupplierCategoryListPresenter> create(
      ala<SupplierCategoryListPresenter> presenterProvider,
      aso<DelegatingApi> repositoryProvider) {
    return new SupplierCategoryListPresenter_Factory(presenterProvider, repositoryProvider);
  }
}
