package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a presenter with a service taken from the provider, then injects its members.
 */
public final class WarehousePresenterFactory implements Factory<WarehousePresenter> {
  private final MembersInjector<WarehousePresenter> presenterInjector;
  private final Provider<DelegatingApi> serviceProvider;

  public WarehousePresenterFactory(
      MembersInjector<WarehousePresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WarehousePresenter get() {
    WarehousePresenter presenter = new WarehousePresenter(serviceProvider.get());
    // Member injection runs after the constructor, so injected members cannot be used inside the
    // constructor.
    presenterInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WarehousePresenter> create(
      MembersInjector<WarehousePresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    return new WarehousePresenterFactory(presenterInjector, serviceProvider);
  }
}
