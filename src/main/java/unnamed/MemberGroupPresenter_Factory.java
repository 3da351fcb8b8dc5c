/*
 * Dagger factory that builds a MemberGroupPresenter on every get() call. It constructs the
 * presenter with the DelegatingApi from serviceProvider, then runs membersInjector on it before
 * returning.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MemberGroupPresenter_Factory implements Factory<MemberGroupPresenter> {
  private final MembersInjector<MemberGroupPresenter> membersInjector;

  private final Provider<DelegatingApi> serviceProvider;

  public MemberGroupPresenter_Factory(
      MembersInjector<MemberGroupPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    // With assertions disabled, a null argument is accepted here and only fails later, when get()
    // dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MemberGroupPresenter get() {
    // A new presenter is built on every call; this factory caches no instance.
    MemberGroupPresenter instance =
        new MemberGroupPresenter(serviceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MemberGroupPresenter> create(
      MembersInjector<MemberGroupPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    return new MemberGroupPresenter_Factory(membersInjector, serviceProvider);
  }
}
