package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a list presenter from the provided service, then runs member injection on it before
 * returning it.
 */
public final class MemberGroupListPresenter_Factory implements Factory<MemberGroupListPresenter> {
  private final MembersInjector<MemberGroupListPresenter> presenterProvider;

  private final Provider<DelegatingApi> serviceProvider;

  public MemberGroupListPresenter_Factory(
      MembersInjector<MemberGroupListPresenter> presenterProvider,
      Provider<DelegatingApi> serviceProvider) {
    // These asserts only run when assertions are enabled. A null provider otherwise fails later,
    // inside get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MemberGroupListPresenter get() {
    MemberGroupListPresenter instance =
        new MemberGroupListPresenter(serviceProvider.get());
    // Injection runs after the constructor, so injected fields are unset while it runs.
    presenterProvider.injectMembers(instance);
    return instance;
  }

  public static Factory<MemberGroupListPresenter> create(
      MembersInjector<MemberGroupListPresenter> presenterProvider,
      Provider<DelegatingApi> serviceProvider) {
    return new MemberGroupListPresenter_Factory(presenterProvider, serviceProvider);
  }
}
