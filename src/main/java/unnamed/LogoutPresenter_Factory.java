/*
 * Builds a LogoutPresenter for Dagger. The presenter receives a DelegatingApi from the provider
 * through its constructor, and then the members injector fills its injected fields.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  @Override
  public LogoutPresenter get() {
    // Each call creates a new presenter rather than reusing one.
    return newInstance();
  }
  
  private final MembersInjector<LogoutPresenter> membersInjector;
  
  private final Provider<DelegatingApi> apiServiceProvider;
  
  public LogoutPresenter_Factory(MembersInjector<LogoutPresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }
  
  public LogoutPresenter newInstance() {
    LogoutPresenter instance = new LogoutPresenter(apiServiceProvider.get());
    // Member injection needs the finished instance, so it must come after the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<LogoutPresenter> create(MembersInjector<LogoutPresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    return new LogoutPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
