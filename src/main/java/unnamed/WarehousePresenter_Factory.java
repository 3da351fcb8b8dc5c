/*
 * Produces WarehousePresenter instances for Dagger. Each instance is constructed with a
 * DelegatingApi taken from the provider, and then its injectable members are filled by the members
 * injector. The static create method wraps both dependencies in a new factory.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WarehousePresenter_Factory implements Factory<WarehousePresenter> {
  @Override
  public WarehousePresenter get() {
    // Delegates to newInstance, so every get yields a new presenter.
    return newInstance();
  }
  
  private final MembersInjector<WarehousePresenter> membersInjector;
  
  private final Provider<DelegatingApi> apiServiceProvider;
  
  public WarehousePresenter_Factory(MembersInjector<WarehousePresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    // This check only runs with assertions enabled. Otherwise a null dependency fails in
    // newInstance instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }
  
  public WarehousePresenter newInstance() {
    WarehousePresenter instance = new WarehousePresenter(apiServiceProvider.get());
    // Injection needs the constructed object, so it must follow the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<WarehousePresenter> create(MembersInjector<WarehousePresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    return new WarehousePresenter_Factory(membersInjector, apiServiceProvider);
  }
}
