/*
 * Dagger factory that builds a MemberGroupListPresenter on every get() call. It constructs the
 * presenter with a DelegatingApi taken from serviceProvider, then lets membersInjector fill any
 * injected members before returning it.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MemberGroupListPresenter_Factory implements Factory<MemberGroupListPresenter> {
  private final MembersInjector<MemberGroupListPresenter> membersInjector;

  private final Provider<DelegatingApi> serviceProvider;

  public MemberGroupListPresenter_Factory(
      MembersInjector<MemberGroupListPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MemberGroupListPresenter get() {
    MemberGroupListPresenter instance =
        new MemberGroupListPresenter(serviceProvider.get());
    // Member injection runs after construction, so injected members are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MemberGroupListPresenter> create(
      MembersInjector<MemberGroupListPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    return new MemberGroupListPresenter_Factory(membersInjector, serviceProvider);
  }
}
