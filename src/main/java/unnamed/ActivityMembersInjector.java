/*
 * Injects a BaseActivity for Dagger: the parent injector fills the inherited members first, then
 * the presenter field is set from the provider. create is the factory that wraps these two
 * dependencies for injectMembers.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zhy.autolayout.AutoLayoutActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityMembersInjector<P extends MvpPresenter> implements MembersInjector<BaseActivity<P>> {

  private final MembersInjector<? super BaseActivity<P>> parentInjector;
  private final Provider<P> presenterProvider;

  public ActivityMembersInjector(
          MembersInjector<? super BaseActivity<P>> parentInjector,
          Provider<P> presenterProvider) {
    // These null checks run only when assertions are enabled; otherwise a null argument surfaces
    // later, inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override public void injectMembers(BaseActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider is asked once per injection, after the parent injector, so nothing the
    // superclass injects overwrites the presenter.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends MvpPresenter> MembersInjector<BaseActivity<P>> create(
          MembersInjector<? super BaseActivity<P>> parentInjector, Provider<P> presenterProvider) {
    return new ActivityMembersInjector<P>(parentInjector, presenterProvider);
  }
}
