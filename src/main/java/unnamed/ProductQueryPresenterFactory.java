package unnamed;

public final class ProductQueryPresenterFactory implements alb<ProductQueryPresenter> {
  private final ala<ProductQueryPresenter> presenterInjector;
  private final aso<DelegatingApi> serviceProvider;

  public ProductQueryPresenterFactory(
      ala<ProductQueryPresenter> presenterInjector,
      aso<DelegatingApi> serviceProvider) {
    // assert checks run only with assertions enabled; otherwise null arguments pass silently.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProductQueryPresenter b() {
    ProductQueryPresenter instance =
        new ProductQueryPresenter(serviceProvider.b());
    // Injection follows construction, so constructor code cannot rely on injected members.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static alb<ProductQueryPresenter> create(
      ala<ProductQueryPresenter> presenterInjector,
      aso<DelegatingApi> serviceProvider) {
    return new ProductQueryPresenterFactory(presenterInjector, serviceProvider);
  }
}
