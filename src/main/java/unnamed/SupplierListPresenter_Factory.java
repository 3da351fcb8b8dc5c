/*
 * Dagger factory for SupplierListPresenter. get() delegates to createPresenter, which constructs
 * the presenter with an API taken from supplierApiProvider and passes it through membersInjector
 * before returning it. The static create method is how callers obtain an instance of this factory.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SupplierListPresenter_Factory implements Factory<SupplierListPresenter> {
  private static final boolean assertionsDisabled;

  private final MembersInjector<SupplierListPresenter> membersInjector;

  private final Provider<DelegatingApi> supplierApiProvider;

  static {
    // Being true at class load, it short-circuits both null checks below, so neither
    // AssertionError can be thrown.
    assertionsDisabled = true;
  }

  @Override
  public SupplierListPresenter get() {
    return createPresenter();
  }

  public SupplierListPresenter_Factory(
      MembersInjector<SupplierListPresenter> membersInjector,
      Provider<DelegatingApi> supplierApiProvider) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && supplierApiProvider == null) {
      throw new AssertionError();
    }
    this.supplierApiProvider = supplierApiProvider;
  }

  public SupplierListPresenter createPresenter() {
    SupplierListPresenter supplierListPresenter =
        new SupplierListPresenter(supplierApiProvider.get());
    // Injection follows construction, so members it sets are not available during the constructor.
    membersInjector.injectMembers(supplierListPresenter);
    return supplierListPresenter;
  }

  public static Factory<SupplierListPresenter> create(
      MembersInjector<SupplierListPresenter> membersInjector,
      Provider<DelegatingApi> supplierApiProvider) {
    return new SupplierListPresenter_Factory(membersInjector, supplierApiProvider);
  }
}
