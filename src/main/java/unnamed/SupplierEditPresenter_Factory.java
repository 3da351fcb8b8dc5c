/*
 * Supplies SupplierEditPresenter instances through Dagger. Each get() call goes to
 * createPresenter, which builds a presenter around a DelegatingApi from the provider and then runs
 * member injection on it. The static create method is how the factory itself is obtained.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SupplierEditPresenter_Factory implements Factory<SupplierEditPresenter> {
  private static final boolean assertionsDisabled;

  private final MembersInjector<SupplierEditPresenter> membersInjector;

  private final Provider<DelegatingApi> supplierApiProvider;

  static {
    // Fixed to true, so the null checks in the constructor never throw and null arguments are
    // stored as given.
    assertionsDisabled = true;
  }

  @Override
  public SupplierEditPresenter get() {
    return createPresenter();
  }

  public SupplierEditPresenter_Factory(
      MembersInjector<SupplierEditPresenter> membersInjector,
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

  public SupplierEditPresenter createPresenter() {
    SupplierEditPresenter supplierEditPresenter =
        new SupplierEditPresenter(supplierApiProvider.get());
    // Member injection runs after construction, so injected members are not yet set inside the
    // constructor.
    membersInjector.injectMembers(supplierEditPresenter);
    return supplierEditPresenter;
  }

  public static Factory<SupplierEditPresenter> create(
      MembersInjector<SupplierEditPresenter> membersInjector,
      Provider<DelegatingApi> supplierApiProvider) {
    return new SupplierEditPresenter_Factory(membersInjector, supplierApiProvider);
  }
}
