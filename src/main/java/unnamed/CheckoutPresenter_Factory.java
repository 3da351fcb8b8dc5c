/*
 * Creates a CheckoutPresenter: each call to get passes the api from the provider to the
 * constructor, then runs the members injector on the new instance. create is the static entry
 * point that wraps both dependencies.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the presenter with the api in its constructor, then injects members. Injected fields are
 * therefore not set yet while the constructor runs.
 */
public final class CheckoutPresenter_Factory implements Factory<CheckoutPresenter> {
  private final MembersInjector<CheckoutPresenter> membersInjector;

  /**
   * The factory asks this provider once for every call to get, not once for the whole factory.
   */
  private final Provider<DelegatingApi> apiProvider;

  public CheckoutPresenter_Factory(MembersInjector<CheckoutPresenter> membersInjector, Provider<DelegatingApi> apiProvider) {
    // Asserts only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Builds a new presenter on every call; whether the api object is shared depends on the
    // provider.
    CheckoutPresenter instance = new CheckoutPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheckoutPresenter> create(MembersInjector<CheckoutPresenter> membersInjector, Provider<DelegatingApi> apiProvider) {
    return new CheckoutPresenter_Factory(membersInjector, apiProvider);
  }
}
