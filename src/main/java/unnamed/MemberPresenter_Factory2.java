package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a member presenter from the provided service, then runs member injection on it before
 * returning it.
 */
public final class MemberPresenter_Factory2 implements Factory<MemberPresenter2> {
  private final MembersInjector<MemberPresenter2> presenterProvider;

  private final Provider<DelegatingApi> serviceProvider;

  public MemberPresenter_Factory2(
      MembersInjector<MemberPresenter2> presenterProvider,
      Provider<DelegatingApi> serviceProvider) {
    // These asserts only run when assertions are enabled. A null provider otherwise fails in
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MemberPresenter2 get() {
    MemberPresenter2 instance =
        new MemberPresenter2(serviceProvider.get());
    // Injection runs after the constructor, so injected fields are unset while it runs.
    presenterProvider.injectMembers(instance);
    return instance;
  }

  public static Factory<MemberPresenter2> create(
      MembersInjector<MemberPresenter2> presenterProvider,
      Provider<DelegatingApi> serviceProvider) {
    return new MemberPresenter_Factory2(presenterProvider, serviceProvider);
  }
}
