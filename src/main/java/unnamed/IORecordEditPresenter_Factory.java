/*
 * Dagger factory for IORecordEditPresenter that combines constructor injection of a DelegatingApi
 * with member injection through a MembersInjector. The order is fixed: the presenter is
 * constructed with the service, then its members are injected, so injected members are still unset
 * while the constructor runs. The factory keeps no state beyond its two collaborators, so one
 * factory can serve any number of requests.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an IORecordEditPresenter from the provider's service, then runs member injection on it.
 * Each get() returns a new instance.
 */
public final class IORecordEditPresenter_Factory implements Factory<IORecordEditPresenter> {

    private static final boolean assertionsDisabled;
    private final MembersInjector<IORecordEditPresenter> membersInjector;
    private final Provider<DelegatingApi> serviceProvider;

    /**
     * Static entry point equivalent to the constructor, used by component wiring.
     */
    public static Factory<IORecordEditPresenter> create(MembersInjector<IORecordEditPresenter> membersInjector, Provider<DelegatingApi> serviceProvider) {
        return new IORecordEditPresenter_Factory(membersInjector, serviceProvider);
    }

    public IORecordEditPresenter_Factory(MembersInjector<IORecordEditPresenter> membersInjector, Provider<DelegatingApi> serviceProvider) {
        // assertionsDisabled is always true, so both null checks pass. Null arguments are stored and
        // only fail later, in get().
        if (assertionsDisabled || membersInjector != null) {
            this.membersInjector = membersInjector;
            if (assertionsDisabled || serviceProvider != null) {
                this.serviceProvider = serviceProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public IORecordEditPresenter get() {
        // The service is fetched from the provider on every call, not cached in the factory.
        IORecordEditPresenter instance = new IORecordEditPresenter(this.serviceProvider.get());
        // Runs after construction, so a null injector shows up here as a NullPointerException only
        // after the presenter exists.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    static {
        assertionsDisabled = true;
    }
}
