package unnamed;

/**
 * Builds a new SupplierCategoryPresenter on every b() call and never returns a shared one.
 */
public final class SupplierCategoryPresenter_Factory implements alb<SupplierCategoryPresenter> {
  private final ala<SupplierCategoryPresenter> presenterProvider;

  private final aso<DelegatingApi> repositoryProvider;

  public SupplierCategoryPresenter_Factory(
      ala<SupplierCategoryPresenter> presenterProvider,
      aso<DelegatingApi> repositoryProvider) {
    // These asserts run only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierCategoryPresenter b() {
    return newInstance();
  }

  public SupplierCategoryPresenter newInstance() {
    SupplierCategoryPresenter instance =
        new SupplierCategoryPresenter(repositoryProvider.b());
    // Members are injected after construction, so injected fields are still unset while the
    // constructor runs.
    presenterProvider.injectMembers(instance);
    return instance;
  }

  public static alb<SupplierCategoryPresenter> create(
      ala<SupplierCategoryPresenter> presenterProvider,
      aso<DelegatingApi> repositoryProvider) {
    return new SupplierCategoryPresenter_Factory(presenterProvider, repositoryProvider);
  }
}
