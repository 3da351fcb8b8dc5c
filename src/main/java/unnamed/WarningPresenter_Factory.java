/*
 * Creates a WarningPresenter for the injection graph. get() takes a DelegatingApi from the
 * provider for the constructor, then hands the new instance to the members injector, so each call
 * returns a new presenter with its members injected.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a presenter with a service taken from the provider, then injects its members.
 */
public final class WarningPresenter_Factory implements Factory<WarningPresenter> {
  private final MembersInjector<WarningPresenter> presenterInjector;
  private final Provider<DelegatingApi> serviceProvider;

  public WarningPresenter_Factory(
      MembersInjector<WarningPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WarningPresenter get() {
    // The service comes from the provider on every call; whether it is shared between presenters
    // depends on how that provider is scoped.
    WarningPresenter presenter = new WarningPresenter(serviceProvider.get());
    // Member injection runs after the constructor, so injected members cannot be used inside the
    // constructor.
    presenterInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point that returns the factory typed as Factory, so callers need not name this
   * class.
   */
  public static Factory<WarningPresenter> create(
      MembersInjector<WarningPresenter> presenterInjector,
      Provider<DelegatingApi> serviceProvider) {
    return new WarningPresenter_Factory(presenterInjector, serviceProvider);
  }
}
