/*
 * Declares one void inject overload per activity type, 21 in all, each taking that activity
 * instance as its only argument. The interface holds no state and no default bodies, so what
 * happens to the passed activity is decided entirely by whatever implements it.
 */
package unnamed;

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

/**
 * A caller gets its overload from the static type of the argument at compile time, so the value
 * passed must be declared as one of the listed activity classes or a subclass of one. A variable
 * typed only as some other supertype matches no overload and does not compile.
 */
public interface ActivityInjector {

    /**
     * A new activity needs its own overload added here. Otherwise a call passing it fails to
     * compile, unless it extends a listed class, in which case that parent's overload is chosen.
     */
    void inject(final LoginActivity activity);
    void inject(final MainActivity activity);
    void inject(final SecurityCheckActivity securityCheckActivity);
    void inject(final SaleStatementActivity activity);
    void inject(final ProdTypeinActivity activity);
    void inject(final SettleAccountActivity activity);
    void inject(final WarningActivity activity);
    void inject(final OrderActivity activity);
    void inject(final DocumentCenterActivity activity);
    void inject(final SelectInProdActivity activity);
    void inject(final InWarehouseEditActivity activity);
    void inject(final MemberActivity activity);
    void inject(final MemberEditActivity activity);
    void inject(final InWarehouseActivity activity);
    void inject(final MemberGroupActivity activity);
    void inject(final MemberGroupEditActivity activity);
    void inject(final OrderInfoActivity activity);
    void inject(final SupplierActivity activity);
    void inject(final SupplierCategoryActivity activity);
    void inject(final SupplierCategoryEditActivity activity);
    void inject(final SupplierEditActivity activity);


}
