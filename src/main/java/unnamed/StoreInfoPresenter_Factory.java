/*
 * Creates StoreInfoPresenter objects for Dagger. The DelegatingApi from the provider goes into the
 * constructor, and then the members injector completes the instance. The create method builds the
 * factory.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreInfoPresenter_Factory implements Factory<StoreInfoPresenter> {
  @Override
  public StoreInfoPresenter get() {
    // Delegates to newInstance, so each get returns a new presenter.
    return newInstance();
  }
  
  private final MembersInjector<StoreInfoPresenter> membersInjector;
  
  private final Provider<DelegatingApi> apiServiceProvider;
  
  public StoreInfoPresenter_Factory(MembersInjector<StoreInfoPresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    // This check is active only with assertions enabled. Without them, a null argument surfaces
    // later in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }
  
  public StoreInfoPresenter newInstance() {
    StoreInfoPresenter instance = new StoreInfoPresenter(apiServiceProvider.get());
    // Injection runs on the constructed object, so it must follow the constructor call.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<StoreInfoPresenter> create(MembersInjector<StoreInfoPresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    return new StoreInfoPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
