package unnamed;

/**
 * Builds presenters by constructor first, then member injection.
 */
public final class ProdTypeinPresenterFactory implements InstanceFactory<ProdTypeinPresenter> {
  private final InstanceInjector<ProdTypeinPresenter> membersInjector;
  private final InstanceProvider<DelegatingApi> serviceProvider;
  public ProdTypeinPresenterFactory(
      InstanceInjector<ProdTypeinPresenter> membersInjector,
      InstanceProvider<DelegatingApi> serviceProvider) {
    // These asserts run only when assertions are enabled; otherwise null is accepted silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProdTypeinPresenter get() {
    ProdTypeinPresenter presenter = new ProdTypeinPresenter(serviceProvider.get());
    // Members are injected after construction, so the constructor must not rely on injected
    // fields.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static InstanceFactory<ProdTypeinPresenter> create(
      InstanceInjector<ProdTypeinPresenter> membersInjector,
      InstanceProvider<DelegatingApi> serviceProvider) {
    return new ProdTypeinPresenterFactory(membersInjector, serviceProvider);
  }
}
