/*
 * Builds, for one ActivityInjector, a presenter provider and a chain of members injectors for each
 * of 21 screens, then routes every inject overload to its screen's chain. A builder takes an
 * ActivityModule and an ApiProvider. The constructor wires every provider once, first in
 * initialize and then in initializeMembers. Every presenter factory gets the same
 * appServiceProvider, which asks the ApiProvider for its DelegatingApi on each get. Each screen's
 * chain ends in one ActivityMembersInjector over BaseActivity, reached through delegatingTo
 * wrappers, so that base injector is the only one that does any work.
 */
package unnamed;

import android.app.Activity;

import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.base.ScanCodeBaseActivity;
import com.zaldevex.agricultural.mobile.base.TakePhotoBaseActivity;
import com.zaldevex.agricultural.mobile.business.documentcenter.DocumentCenterActivity;
import com.zaldevex.agricultural.mobile.business.documentcenter.OrderInfoActivity;
import com.zaldevex.agricultural.mobile.business.login.LoginActivity;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberEditActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupEditActivity;
import com.zaldevex.agricultural.mobile.business.order.act.OrderActivity;
import com.zaldevex.agricultural.mobile.business.order.act.SettleAccountActivity;
import com.zaldevex.agricultural.mobile.business.prodtypein.ProdTypeinActivity;
import com.zaldevex.agricultural.mobile.business.salestatement.SaleStatementActivity;
import com.zaldevex.agricultural.mobile.business.securitycheck.SecurityCheckActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryEditActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierEditActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseEditActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.SelectInProdActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.WarningActivity;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names follow the screen, not the presenter type. For example, orderPresenterProvider
 * supplies ProductPresenter for OrderActivity, while documentPresenterProvider supplies
 * OrderPresenter for DocumentCenterActivity. Check the generic type before reusing a provider for
 * another screen.
 */
public final class ActivityComponent implements ActivityInjector{
  /**
   * Each screen's fields run in this order: its presenter provider, its BaseActivity injector, an
   * optional ScanCodeBaseActivity or TakePhotoBaseActivity injector, then the injector typed for
   * the screen itself.
   */
  private Provider<ProdTypeinPresenter> prodTypeinPresenterProvider;

  private MembersInjector<BaseActivity<ProdTypeinPresenter>> prodTypeinBaseInjector;

  /**
   * Only five screens have this scan layer: ProdTypein, SecurityCheck, InWarehouseEdit, Order and
   * DocumentCenter. The chain compiles only because each of those activities is a
   * ScanCodeBaseActivity of its presenter, which is in turn a BaseActivity of the same presenter.
   */
  private MembersInjector<ScanCodeBaseActivity<ProdTypeinPresenter>> prodTypeinScanInjector;

  private MembersInjector<ProdTypeinActivity> prodTypeinInjector;

  private Provider<ProductQueryPresenter> securityCheckPresenterProvider;

  private MembersInjector<BaseActivity<ProductQueryPresenter>> securityBaseInjector;

  private MembersInjector<ScanCodeBaseActivity<ProductQueryPresenter>> securityScanInjector;

  private MembersInjector<SecurityCheckActivity> securityCheckInjector;

  private Provider<IORecordEditPresenter> inWarehouseEditPresenterProvider;

  private MembersInjector<BaseActivity<IORecordEditPresenter>> inWarehouseEditBaseInjector;

  private MembersInjector<ScanCodeBaseActivity<IORecordEditPresenter>>
      inWarehouseEditScanInjector;

  private MembersInjector<InWarehouseEditActivity> inWarehouseEditInjector;

  private Provider<ProductCategoryPresenter> selectInProdPresenterProvider;

  private MembersInjector<BaseActivity<ProductCategoryPresenter>> selectInProdBaseInjector;

  private MembersInjector<SelectInProdActivity> selectInProdInjector;

  private Provider<IORecordListPresenter> inWarehousePresenterProvider;

  private MembersInjector<BaseActivity<IORecordListPresenter>> inWarehouseBaseInjector;

  private MembersInjector<InWarehouseActivity> inWarehouseInjector;

  private Provider<SupplierListPresenter> supplierPresenterProvider;

  private MembersInjector<BaseActivity<SupplierListPresenter>> supplierBaseInjector;

  private MembersInjector<SupplierActivity> supplierInjector;

  private Provider<SupplierCategoryListPresenter> supplierCategoryPresenterProvider;

  private MembersInjector<BaseActivity<SupplierCategoryListPresenter>>
      supplierCategoryBaseInjector;

  private MembersInjector<SupplierCategoryActivity> supplierCategoryInjector;

  private Provider<SupplierCategoryPresenter> supplierCategoryEditPresenterProvider;

  private MembersInjector<BaseActivity<SupplierCategoryPresenter>>
      supplierCategoryEditBaseInjector;

  private MembersInjector<SupplierCategoryEditActivity> supplierCategoryEditInjector;

  private Provider<SupplierEditPresenter> supplierEditPresenterProvider;

  private MembersInjector<BaseActivity<SupplierEditPresenter>> supplierEditBaseInjector;

  private MembersInjector<SupplierEditActivity> supplierEditInjector;

  private Provider<ProductPresenter> orderPresenterProvider;

  private MembersInjector<BaseActivity<ProductPresenter>> orderBaseInjector;

  private MembersInjector<ScanCodeBaseActivity<ProductPresenter>> orderScanInjector;

  private MembersInjector<OrderActivity> orderInjector;

  private Provider<CheckoutPresenter> settleAccountPresenterProvider;

  private MembersInjector<BaseActivity<CheckoutPresenter>> settleAccountBaseInjector;

  private MembersInjector<SettleAccountActivity> settleAccountInjector;

  /**
   * MainActivity is wired with a LogoutPresenter, whatever the field name suggests.
   */
  private Provider<LogoutPresenter> mainPresenterProvider;

  private MembersInjector<BaseActivity<LogoutPresenter>> mainBaseInjector;

  private MembersInjector<MainActivity> mainInjector;

  private Provider<MemberGroupListPresenter> memberGroupPresenterProvider;

  private MembersInjector<BaseActivity<MemberGroupListPresenter>> memberGroupBaseInjector;

  private MembersInjector<MemberGroupActivity> memberGroupInjector;

  private Provider<MemberGroupPresenter> memberGroupEditPresenterProvider;

  private MembersInjector<BaseActivity<MemberGroupPresenter>> memberGroupEditBaseInjector;

  private MembersInjector<MemberGroupEditActivity> memberGroupEditInjector;

  /**
   * DoubleCheck keeps the first Activity that is read successfully, so ActivityModule.getActivity
   * is not called again after that.
   */
  private Provider<Activity> activityProvider;

  /**
   * Every presenter factory below shares this one instance; it holds no DelegatingApi of its own.
   */
  private Provider<DelegatingApi> appServiceProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<BaseActivity<LoginPresenter>> loginBaseInjector;

  private MembersInjector<LoginActivity> loginInjector;

  private Provider<MemberPresenter> memberEditPresenterProvider;

  private MembersInjector<BaseActivity<MemberPresenter>> memberEditBaseInjector;

  /**
   * MemberEditActivity's middle layer is TakePhotoBaseActivity rather than ScanCodeBaseActivity,
   * but it still leads straight to memberEditBaseInjector.
   */
  private MembersInjector<TakePhotoBaseActivity<MemberPresenter>> memberEditTakePhotoInjector;

  private MembersInjector<MemberEditActivity> memberEditInjector;

  private Provider<OrderPresenter> documentPresenterProvider;

  private MembersInjector<BaseActivity<OrderPresenter>> documentBaseInjector;

  private MembersInjector<ScanCodeBaseActivity<OrderPresenter>> documentScanInjector;

  private MembersInjector<DocumentCenterActivity> documentCenterInjector;

  private Provider<OrderInfoPresenter> orderInfoPresenterProvider;

  private MembersInjector<BaseActivity<OrderInfoPresenter>> orderInfoBaseInjector;

  private MembersInjector<OrderInfoActivity> orderInfoInjector;

  private Provider<MemberListPresenter> memberPresenterProvider;

  private MembersInjector<BaseActivity<MemberListPresenter>> memberBaseInjector;

  private MembersInjector<MemberActivity> memberInjector;

  private Provider<WarningPresenter> warningPresenterProvider;

  private MembersInjector<BaseActivity<WarningPresenter>> warningBaseInjector;

  private MembersInjector<WarningActivity> warningInjector;

  private Provider<OrderStatisticsPresenter> saleStatementPresenterProvider;

  private MembersInjector<BaseActivity<OrderStatisticsPresenter>> saleStatementBaseInjector;

  private MembersInjector<SaleStatementActivity> saleStatementInjector;

  private ActivityComponent(ActivityComponentBuilder builder) {
    // This check runs only when Java assertions are enabled. The constructor is private and only
    // build calls it, passing itself, so the builder is never null here.
    assert builder != null;
    // initialize must run before initializeMembers. orderPresenterProvider is assigned at the end
    // of initialize and read when initializeMembers builds orderBaseInjector. Swapping the two
    // calls would pass a null provider to ActivityMembersInjector.create.
    initialize(builder);
    initializeMembers(builder);
  }

  /**
   * Set both modules on the returned builder, then call build.
   */
  public static ActivityComponentBuilder newBuilder() {
    return new ActivityComponentBuilder();
  }

  private void initialize(final ActivityComponentBuilder builder) {

    this.activityProvider =
        DoubleCheck.provider(
            ActivityModuleProvideActivityFactory.create(builder.activityModule));

    // Adapts the ApiProvider into a Provider so that presenter factories can depend on it. It must
    // be assigned before any factory below, because each create call receives the field's value at
    // that moment and would otherwise get null.
    this.appServiceProvider =
        new Factory<DelegatingApi>() {
          // Captured when the component is built; build has already rejected a missing
          // appComponent.
          private final ApiProvider appComponent = builder.appComponent;

          @Override
          public DelegatingApi get() {
            return getApi();
          }

          // Nothing is cached here; each call goes to the ApiProvider. When that provider is an
          // AppComponent, its DoubleCheck returns the same DelegatingApi every time.
          public DelegatingApi getApi() {
            DelegatingApi api = appComponent.getApi();
            // A null DelegatingApi fails here, at injection time, rather than later inside a
            // presenter.
            if (api == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return api;
          }
        };

    // Presenter factories receive a no-op members injector, so this wiring injects no fields into
    // the presenter. No factory is wrapped in DoubleCheck, so this class keeps no presenter
    // between injections.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), appServiceProvider);

    // ActivityMembersInjector.create pairs the no-op parent injector for BaseActivity with the
    // presenter provider. In the login chain, only this injector does any work.
    this.loginBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<LoginPresenter>>noOp(), loginPresenterProvider);

    // delegatingTo reuses loginBaseInjector typed for LoginActivity, so injecting a LoginActivity
    // runs exactly the BaseActivity<LoginPresenter> injection.
    this.loginInjector = MembersInjectors.delegatingTo(loginBaseInjector);

    this.memberEditPresenterProvider =
        MemberPresenter_Factory.create(MembersInjectors.<MemberPresenter>noOp(), appServiceProvider);

    this.memberEditBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<MemberPresenter>>noOp(), memberEditPresenterProvider);

    this.memberEditTakePhotoInjector = MembersInjectors.delegatingTo(memberEditBaseInjector);

    // The chain runs MemberEditActivity → TakePhotoBaseActivity → BaseActivity, and all three
    // fields end up as the same injector object.
    this.memberEditInjector = MembersInjectors.delegatingTo(memberEditTakePhotoInjector);

    this.documentPresenterProvider =
        OrderPresenter_Factory.create(MembersInjectors.<OrderPresenter>noOp(), appServiceProvider);

    this.documentBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<OrderPresenter>>noOp(), documentPresenterProvider);

    this.documentScanInjector = MembersInjectors.delegatingTo(documentBaseInjector);

    // The chain runs DocumentCenterActivity → ScanCodeBaseActivity → BaseActivity<OrderPresenter>;
    // delegating twice adds no injection steps.
    this.documentCenterInjector = MembersInjectors.delegatingTo(documentScanInjector);

    this.orderInfoPresenterProvider =
        OrderInfoPresenter_Factory.create(
            MembersInjectors.<OrderInfoPresenter>noOp(), appServiceProvider);

    this.orderInfoBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<OrderInfoPresenter>>noOp(), orderInfoPresenterProvider);

    this.orderInfoInjector = MembersInjectors.delegatingTo(orderInfoBaseInjector);

    this.memberPresenterProvider =
        MemberListPresenter_Factory.create(
            MembersInjectors.<MemberListPresenter>noOp(), appServiceProvider);

    this.memberBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<MemberListPresenter>>noOp(), memberPresenterProvider);

    this.memberInjector = MembersInjectors.delegatingTo(memberBaseInjector);

    this.warningPresenterProvider =
        WarningPresenter_Factory.create(
            MembersInjectors.<WarningPresenter>noOp(), appServiceProvider);

    this.warningBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<WarningPresenter>>noOp(), warningPresenterProvider);

    this.warningInjector = MembersInjectors.delegatingTo(warningBaseInjector);

    this.saleStatementPresenterProvider =
        OrderStatisticsPresenter_Factory.create(
            MembersInjectors.<OrderStatisticsPresenter>noOp(), appServiceProvider);

    this.saleStatementBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<OrderStatisticsPresenter>>noOp(),
            saleStatementPresenterProvider);

    this.saleStatementInjector = MembersInjectors.delegatingTo(saleStatementBaseInjector);

    this.prodTypeinPresenterProvider =
        ProdTypeinPresenter_Factory.create(
            MembersInjectors.<ProdTypeinPresenter>noOp(), appServiceProvider);

    this.prodTypeinBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<ProdTypeinPresenter>>noOp(), prodTypeinPresenterProvider);

    this.prodTypeinScanInjector = MembersInjectors.delegatingTo(prodTypeinBaseInjector);

    this.prodTypeinInjector = MembersInjectors.delegatingTo(prodTypeinScanInjector);

    this.securityCheckPresenterProvider =
        ProductQueryPresenter_Factory.create(
            MembersInjectors.<ProductQueryPresenter>noOp(), appServiceProvider);

    this.securityBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<ProductQueryPresenter>>noOp(),
            securityCheckPresenterProvider);

    this.securityScanInjector = MembersInjectors.delegatingTo(securityBaseInjector);

    this.securityCheckInjector = MembersInjectors.delegatingTo(securityScanInjector);

    this.inWarehouseEditPresenterProvider =
        IORecordEditPresenter_Factory.create(
            MembersInjectors.<IORecordEditPresenter>noOp(), appServiceProvider);

    this.inWarehouseEditBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<IORecordEditPresenter>>noOp(),
            inWarehouseEditPresenterProvider);

    this.inWarehouseEditScanInjector = MembersInjectors.delegatingTo(inWarehouseEditBaseInjector);

    this.inWarehouseEditInjector = MembersInjectors.delegatingTo(inWarehouseEditScanInjector);

    this.selectInProdPresenterProvider =
        ProductCategoryPresenter_Factory.create(
            MembersInjectors.<ProductCategoryPresenter>noOp(), appServiceProvider);

    this.selectInProdBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<ProductCategoryPresenter>>noOp(),
            selectInProdPresenterProvider);

    this.selectInProdInjector = MembersInjectors.delegatingTo(selectInProdBaseInjector);

    this.inWarehousePresenterProvider =
        IORecordListPresenter_Factory.create(
            MembersInjectors.<IORecordListPresenter>noOp(), appServiceProvider);

    this.inWarehouseBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<IORecordListPresenter>>noOp(),
            inWarehousePresenterProvider);

    this.inWarehouseInjector = MembersInjectors.delegatingTo(inWarehouseBaseInjector);

    this.supplierPresenterProvider =
        SupplierListPresenter_Factory.create(
            MembersInjectors.<SupplierListPresenter>noOp(), appServiceProvider);

    this.supplierBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<SupplierListPresenter>>noOp(), supplierPresenterProvider);

    this.supplierInjector = MembersInjectors.delegatingTo(supplierBaseInjector);

    this.supplierCategoryPresenterProvider =
        SupplierCategoryListPresenter_Factory.create(
            MembersInjectors.<SupplierCategoryListPresenter>noOp(), appServiceProvider);

    this.supplierCategoryBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<SupplierCategoryListPresenter>>noOp(),
            supplierCategoryPresenterProvider);

    this.supplierCategoryInjector = MembersInjectors.delegatingTo(supplierCategoryBaseInjector);

    this.supplierCategoryEditPresenterProvider =
        SupplierCategoryPresenter_Factory.create(
            MembersInjectors.<SupplierCategoryPresenter>noOp(), appServiceProvider);

    this.supplierCategoryEditBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<SupplierCategoryPresenter>>noOp(),
            supplierCategoryEditPresenterProvider);

    this.supplierCategoryEditInjector =
        MembersInjectors.delegatingTo(supplierCategoryEditBaseInjector);

    this.supplierEditPresenterProvider =
        SupplierEditPresenter_Factory.create(
            MembersInjectors.<SupplierEditPresenter>noOp(), appServiceProvider);

    this.supplierEditBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<SupplierEditPresenter>>noOp(),
            supplierEditPresenterProvider);

    this.supplierEditInjector = MembersInjectors.delegatingTo(supplierEditBaseInjector);

    // The order screen's provider is created here, but its injectors are built in
    // initializeMembers.
    this.orderPresenterProvider =
        ProductPresenter_Factory.create(MembersInjectors.<ProductPresenter>noOp(), appServiceProvider);
  }

  /**
   * Wires the remaining five screens from fields that initialize has already set.
   */
  private void initializeMembers(final ActivityComponentBuilder builder) {

    this.orderBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<ProductPresenter>>noOp(), orderPresenterProvider);

    this.orderScanInjector = MembersInjectors.delegatingTo(orderBaseInjector);

    // The chain runs OrderActivity → ScanCodeBaseActivity → BaseActivity<ProductPresenter>, the
    // same three-step chain as the other scan screens.
    this.orderInjector = MembersInjectors.delegatingTo(orderScanInjector);

    this.settleAccountPresenterProvider =
        CheckoutPresenter_Factory.create(
            MembersInjectors.<CheckoutPresenter>noOp(), appServiceProvider);

    this.settleAccountBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<CheckoutPresenter>>noOp(), settleAccountPresenterProvider);

    this.settleAccountInjector = MembersInjectors.delegatingTo(settleAccountBaseInjector);

    this.mainPresenterProvider =
        LogoutPresenter_Factory.create(MembersInjectors.<LogoutPresenter>noOp(), appServiceProvider);

    this.mainBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<LogoutPresenter>>noOp(), mainPresenterProvider);

    this.mainInjector = MembersInjectors.delegatingTo(mainBaseInjector);

    this.memberGroupPresenterProvider =
        MemberGroupListPresenter_Factory.create(
            MembersInjectors.<MemberGroupListPresenter>noOp(), appServiceProvider);

    this.memberGroupBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<MemberGroupListPresenter>>noOp(),
            memberGroupPresenterProvider);

    this.memberGroupInjector = MembersInjectors.delegatingTo(memberGroupBaseInjector);

    this.memberGroupEditPresenterProvider =
        MemberGroupPresenter_Factory.create(
            MembersInjectors.<MemberGroupPresenter>noOp(), appServiceProvider);

    this.memberGroupEditBaseInjector =
        ActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<MemberGroupPresenter>>noOp(),
            memberGroupEditPresenterProvider);

    this.memberGroupEditInjector = MembersInjectors.delegatingTo(memberGroupEditBaseInjector);
  }

  /**
   * The compiler picks the overload from the argument's static type. An activity held as a
   * supertype such as Activity matches none of these overloads and will not compile against them.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberEditActivity activity) {
    // Runs the BaseActivity<MemberPresenter> injection, reached through the TakePhotoBaseActivity
    // layer.
    memberEditInjector.injectMembers(activity);
  }

  @Override
  public void inject(DocumentCenterActivity activity) {
    documentCenterInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderInfoActivity activity) {
    orderInfoInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberActivity activity) {
    memberInjector.injectMembers(activity);
  }

  @Override
  public void inject(WarningActivity activity) {
    warningInjector.injectMembers(activity);
  }

  @Override
  public void inject(SaleStatementActivity activity) {
    saleStatementInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProdTypeinActivity activity) {
    prodTypeinInjector.injectMembers(activity);
  }

  @Override
  public void inject(SecurityCheckActivity activity) {
    securityCheckInjector.injectMembers(activity);
  }

  @Override
  public void inject(InWarehouseEditActivity activity) {
    inWarehouseEditInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectInProdActivity activity) {
    selectInProdInjector.injectMembers(activity);
  }

  @Override
  public void inject(InWarehouseActivity activity) {
    inWarehouseInjector.injectMembers(activity);
  }

  @Override
  public void inject(SupplierActivity activity) {
    supplierInjector.injectMembers(activity);
  }

  @Override
  public void inject(SupplierCategoryActivity activity) {
    supplierCategoryInjector.injectMembers(activity);
  }

  @Override
  public void inject(SupplierCategoryEditActivity activity) {
    supplierCategoryEditInjector.injectMembers(activity);
  }

  @Override
  public void inject(SupplierEditActivity activity) {
    supplierEditInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderActivity activity) {
    orderInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettleAccountActivity activity) {
    settleAccountInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberGroupActivity activity) {
    memberGroupInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberGroupEditActivity activity) {
    memberGroupEditInjector.injectMembers(activity);
  }

  /**
   * Both fields stay null until their setters run, and build checks them in order. For example,
   * setting only appComponent makes build throw IllegalStateException("activityModule must be
   * set").
   */
  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private ApiProvider appComponent;

    private ActivityComponentBuilder() {}

    /**
     * Each call creates a new ActivityComponent with its own presenter providers and injectors,
     * while all of them share the same ApiProvider.
     */
    public ActivityInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new ActivityComponent(this);
    }

    /**
     * Returns this for chaining; calling it again replaces the module set earlier.
     */
    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // A null module fails here with NullPointerException instead of surfacing later at build.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public ActivityComponentBuilder appComponent(ApiProvider appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
