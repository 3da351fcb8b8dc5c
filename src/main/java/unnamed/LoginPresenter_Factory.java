/*
 * Dagger factory producing a LoginPresenter on each request. It pulls a DelegatingApi from its
 * provider, passes it to the constructor, and then lets the MembersInjector fill the remaining
 * members. Null checks use plain assert statements, unlike the assertionsDisabled flag in the
 * other factories here.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final  class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<DelegatingApi> apiServiceProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<DelegatingApi> apiServiceProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider first surfaces at
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new presenter is built per call. Members are injected after the constructor, so the
    // constructor cannot use them.
    LoginPresenter presenter = new LoginPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<DelegatingApi> apiServiceProvider) {
    return new LoginPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
