/*
 * Dagger factory for IORecordListPresenter. A DelegatingApi from the provider goes into the
 * constructor, and the MembersInjector then fills the remaining members of the new object. Because
 * injection follows construction, the constructor cannot rely on injected members. The only state
 * is the two final collaborators, so concurrent or repeated get() calls do not affect one another
 * here.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an IORecordListPresenter from the provider's service, then runs member injection on it.
 * Each get() returns a new instance.
 */
public final class IORecordListPresenter_Factory implements Factory<IORecordListPresenter> {

    private static final boolean assertionsDisabled;
    private final MembersInjector<IORecordListPresenter> membersInjector;
    private final Provider<DelegatingApi> serviceProvider;

    /**
     * Equivalent to calling the constructor. Null arguments are stored and fail only later.
     */
    public static Factory<IORecordListPresenter> create(MembersInjector<IORecordListPresenter> membersInjector, Provider<DelegatingApi> serviceProvider) {
        return new IORecordListPresenter_Factory(membersInjector, serviceProvider);
    }

    public IORecordListPresenter_Factory(MembersInjector<IORecordListPresenter> membersInjector, Provider<DelegatingApi> serviceProvider) {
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
    public IORecordListPresenter get() {
        // The service is fetched from the provider on every call, not cached in the factory.
        IORecordListPresenter instance = new IORecordListPresenter(this.serviceProvider.get());
        // A null injector fails here, after the presenter has already been constructed with its
        // service.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    static {
        assertionsDisabled = true;
    }
}
