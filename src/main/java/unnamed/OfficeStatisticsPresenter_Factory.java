/*
 * Supplies OfficeStatisticsPresenter instances through get(), which only delegates to newInstance.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a fresh presenter per get(). The constructor takes the api from the provider, then field
 * injection runs.
 */
public final class OfficeStatisticsPresenter_Factory implements Factory<OfficeStatisticsPresenter> {
  @Override
  public OfficeStatisticsPresenter get() {
    return newInstance();
  }
  
  private final MembersInjector<OfficeStatisticsPresenter> membersInjector;
  
  private final Provider<DelegatingApi> apiServiceProvider;
  
  public OfficeStatisticsPresenter_Factory(MembersInjector<OfficeStatisticsPresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }
  
  /**
   * apiServiceProvider.get() is called on each invocation, so two presenters share a service only
   * if the provider returns the same one.
   */
  public OfficeStatisticsPresenter newInstance() {
    OfficeStatisticsPresenter instance = new OfficeStatisticsPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  /**
   * A static entry point that just wraps both arguments. The constructor asserts are the only
   * checks on them.
   */
  public static Factory<OfficeStatisticsPresenter> create(MembersInjector<OfficeStatisticsPresenter> membersInjector, Provider<DelegatingApi> apiServiceProvider) {
    return new OfficeStatisticsPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
