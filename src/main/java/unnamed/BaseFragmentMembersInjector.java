/*
 * Fills a BaseFragment's members for Dagger: the parent injector supplies the inherited members,
 * and then the presenter field gets a value from the provider. The static create method builds the
 * injector from those two dependencies.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.zaldevex.agricultural.mobile.base.BaseFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentMembersInjector<P extends MvpPresenter> implements MembersInjector<BaseFragment<P>> {

    private final MembersInjector<? super BaseFragment<P>> parentInjector;
    private final Provider<P> presenterProvider;

    public BaseFragmentMembersInjector(
            MembersInjector<? super BaseFragment<P>> parentInjector,
            Provider<P> presenterProvider) {
        // Checked only when assertions are enabled, so with them off a null dependency fails at
        // the first injection instead.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent first, so the presenter is assigned after everything the superclass injects.
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static <P extends MvpPresenter> MembersInjector<BaseFragment<P>> create(
            MembersInjector<? super BaseFragment<P>> parentInjector, Provider<P> presenterProvider) {
        return new BaseFragmentMembersInjector<P>(parentInjector, presenterProvider);
    }
}
