package unnamed;

public final class OrderStatisticsPresenterFactory implements alb<OrderStatisticsPresenter> {
  private final ala<OrderStatisticsPresenter> presenterInjector;
  private final aso<DelegatingApi> serviceProvider;

  public OrderStatisticsPresenterFactory(
      ala<OrderStatisticsPresenter> presenterInjector,
      aso<DelegatingApi> serviceProvider) {
    // Java assert statements run only when assertions are enabled, so null arguments are otherwise
    // accepted.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderStatisticsPresenter b() {
    OrderStatisticsPresenter instance =
        new OrderStatisticsPresenter(serviceProvider.b());
    // Members are injected after construction, so the constructor must not use injected fields.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static alb<OrderStatisticsPresenter> create(
      ala<OrderStatisticsPresenter> presenterInjector,
      aso<DelegatingApi> serviceProvider) {
    return new OrderStatisticsPresenterFactory(presenterInjector, serviceProvider);
  }
}
