/*
 * Creates MemberPresenter instances: get passes the result of memberModelProvider.get() to the
 * constructor, then membersInjector fills the presenter's injected members before it is returned.
 * Each get call yields a new presenter.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MemberPresenter_Factory implements Factory<MemberPresenter> {
    /**
     * Set to true in the static block, so both constructor checks short-circuit and no
     * AssertionError is thrown, even for null arguments.
     */
    private static final boolean assertionsDisabled;
    private final MembersInjector<MemberPresenter> membersInjector;
    private final Provider<DelegatingApi> memberModelProvider;

    static {
        assertionsDisabled = true;
    }

    public MemberPresenter_Factory(MembersInjector<MemberPresenter> membersInjector, Provider<DelegatingApi> memberModelProvider) {
        if (assertionsDisabled || membersInjector != null) {
            this.membersInjector = membersInjector;
            if (assertionsDisabled || memberModelProvider != null) {
                this.memberModelProvider = memberModelProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public MemberPresenter get() {
        MemberPresenter presenter = new MemberPresenter(memberModelProvider.get());
        // Injection follows construction, so injected members are still unset inside the
        // MemberPresenter constructor.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<MemberPresenter> create(MembersInjector<MemberPresenter> membersInjector, Provider<DelegatingApi> memberModelProvider) {
        return new MemberPresenter_Factory(membersInjector, memberModelProvider);
    }
}
