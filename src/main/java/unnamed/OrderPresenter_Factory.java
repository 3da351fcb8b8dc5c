/*
 * Creates OrderPresenter objects on request. The api from orderApiProvider goes into the
 * constructor, and membersInjector then fills the remaining injected members. The factory caches
 * nothing, so every request yields a distinct presenter.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an OrderPresenter around an api from orderApiProvider, then injects its members.
 */
public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
    private final MembersInjector<OrderPresenter> membersInjector;
    private final Provider<DelegatingApi> orderApiProvider;

    public OrderPresenter_Factory(
            MembersInjector<OrderPresenter> membersInjector, Provider<DelegatingApi> orderApiProvider) {
        // Checked only when assertions are enabled; with them off, a null argument fails later, at
        // the first provideInstance() call.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert orderApiProvider != null;
        this.orderApiProvider = orderApiProvider;
    }

    @Override
    public OrderPresenter get() {
        // Delegates so that get() and direct callers of provideInstance() build presenters in
        // exactly the same way.
        return provideInstance();
    }

    /**
     * Makes a new presenter on every call. Members are injected after construction because the
     * constructor takes only the api.
     */
    public OrderPresenter provideInstance() {
        OrderPresenter instance = new OrderPresenter(orderApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<OrderPresenter> create(
            MembersInjector<OrderPresenter> membersInjector, Provider<DelegatingApi> orderApiProvider) {
        return new OrderPresenter_Factory(membersInjector, orderApiProvider);
    }

}
