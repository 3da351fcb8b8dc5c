/*
 * Factory that makes a new MemberListPresenter on each get() call. It holds a members injector and
 * a provider for the service. get() asks the provider for a service, passes it to the constructor,
 * then injects members before returning the instance. create is the static entry point that wraps
 * both into a factory.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a member presenter from the provided service, then runs member injection on it before
 * returning it.
 */
public final class MemberListPresenter_Factory implements Factory<MemberListPresenter> {
  private final MembersInjector<MemberListPresenter> membersInjector;

  private final Provider<DelegatingApi> serviceProvider;

  public MemberListPresenter_Factory(
      MembersInjector<MemberListPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    // These asserts only run when assertions are enabled. A null provider otherwise fails in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MemberListPresenter get() {
    MemberListPresenter instance =
        new MemberListPresenter(serviceProvider.get());
    // Injection runs after the constructor, so injected fields are unset while it runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MemberListPresenter> create(
      MembersInjector<MemberListPresenter> membersInjector,
      Provider<DelegatingApi> serviceProvider) {
    return new MemberListPresenter_Factory(membersInjector, serviceProvider);
  }
}
