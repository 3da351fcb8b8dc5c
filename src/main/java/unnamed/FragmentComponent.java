/*
 * Wires presenters for ManageFragment, WarehouseFragment and MineFragment and exposes them through
 * FragmentInjector. The builder needs a FragmentModule and an ApiProvider. initialize creates one
 * appServiceProvider adapter over the ApiProvider and passes it to each presenter factory. Each
 * fragment's injector is a delegatingTo wrapper over a BaseFragmentMembersInjector built from that
 * fragment's presenter provider, so injecting a fragment runs only the BaseFragment injection.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.base.BaseFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.ManageFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.WarehouseFragment;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names follow the fragment: manage supplies OfficeStatisticsPresenter, warehouse supplies
 * WarehousePresenter and mine supplies StoreInfoPresenter.
 */
public final class FragmentComponent implements FragmentInjector{
  private Provider<DelegatingApi> appServiceProvider;

  private Provider<OfficeStatisticsPresenter> manageProvider;

  private MembersInjector<BaseFragment<OfficeStatisticsPresenter>> manageBaseInjector;

  private MembersInjector<ManageFragment> manageInjector;

  private Provider<WarehousePresenter> warehouseProvider;

  private MembersInjector<BaseFragment<WarehousePresenter>> warehouseBaseInjector;

  private MembersInjector<WarehouseFragment> warehouseInjector;

  private Provider<StoreInfoPresenter> mineProvider;

  private MembersInjector<BaseFragment<StoreInfoPresenter>> mineBaseInjector;

  private MembersInjector<MineFragment> mineInjector;

  private FragmentComponent(FragmentComponentBuilder builder) {
    assert builder != null;
    // All the wiring happens in this single call; there is no second initialization step.
    initialize(builder);
  }

  public static FragmentComponentBuilder newBuilder() {
    return new FragmentComponentBuilder();
  }

  private void initialize(final FragmentComponentBuilder builder) {

    // Must be assigned first, because the three factory calls below receive its value at that
    // moment.
    this.appServiceProvider =
        new Factory<DelegatingApi>() {
          private final ApiProvider appComponent = builder.appComponent;

          @Override
          public DelegatingApi get() {
            return getApi();
          }

          // Queries the ApiProvider on every get and caches nothing; a null DelegatingApi throws
          // NullPointerException right here.
          public DelegatingApi getApi() {
            DelegatingApi api = appComponent.getApi();
            if (api == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return api;
          }
        };

    // With no DoubleCheck, this class keeps no presenter instance between injections. The no-op
    // injector means this wiring injects no fields into the presenter itself.
    this.manageProvider =
        OfficeStatisticsPresenter_Factory.create(
            MembersInjectors.<OfficeStatisticsPresenter>noOp(), appServiceProvider);

    this.manageBaseInjector =
        BaseFragmentMembersInjector.create(
            MembersInjectors.<BaseFragment<OfficeStatisticsPresenter>>noOp(), manageProvider);

    // delegatingTo returns manageBaseInjector typed for ManageFragment. This compiles only because
    // ManageFragment is a BaseFragment<OfficeStatisticsPresenter>.
    this.manageInjector = MembersInjectors.delegatingTo(manageBaseInjector);

    this.warehouseProvider =
        WarehousePresenter_Factory.create(
            MembersInjectors.<WarehousePresenter>noOp(), appServiceProvider);

    this.warehouseBaseInjector =
        BaseFragmentMembersInjector.create(
            MembersInjectors.<BaseFragment<WarehousePresenter>>noOp(), warehouseProvider);

    this.warehouseInjector = MembersInjectors.delegatingTo(warehouseBaseInjector);

    this.mineProvider =
        StoreInfoPresenter_Factory.create(
            MembersInjectors.<StoreInfoPresenter>noOp(), appServiceProvider);

    this.mineBaseInjector =
        BaseFragmentMembersInjector.create(
            MembersInjectors.<BaseFragment<StoreInfoPresenter>>noOp(), mineProvider);

    this.mineInjector = MembersInjectors.delegatingTo(mineBaseInjector);
  }

  /**
   * Each fragment has its own named method rather than an overloaded inject, so the caller chooses
   * the chain by method name.
   */
  @Override
  public void injectManageFragment(ManageFragment fragment) {
    manageInjector.injectMembers(fragment);
  }

  @Override
  public void injectWarehouseFragment(WarehouseFragment fragment) {
    warehouseInjector.injectMembers(fragment);
  }

  @Override
  public void injectMineFragment(MineFragment fragment) {
    mineInjector.injectMembers(fragment);
  }

  /**
   * build requires both fields. For example, setting only fragmentModule makes build throw
   * IllegalStateException("appComponent must be set").
   */
  public static final class FragmentComponentBuilder {
    private FragmentModule fragmentModule;

    private ApiProvider appComponent;

    private FragmentComponentBuilder() {}

    public FragmentInjector build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new FragmentComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException; a later call replaces the stored module.
     */
    public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    public FragmentComponentBuilder appComponent(ApiProvider appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
