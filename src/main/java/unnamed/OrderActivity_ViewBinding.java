/*
 * Attaches OrderActivity's search, category, product list and cart views to its fields, and wires
 * three clickable views to its scan, settle-account and cart methods. The constructor runs the
 * base binding first, then the field lookups, then the listeners, so a failed lookup stops binding
 * before any listener exists. unbind captures the target and runs the base unbind. It then nulls
 * every activity field and detaches and drops the three clickable views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.order.act.OrderActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds OrderActivity's views and click handlers, and removes them again in unbind.
 */
public class OrderActivity_ViewBinding<T extends OrderActivity> extends BaseActivity_ViewBinding<T> {
    private View scanView;
    private View settleAccountView;
    private View cartView;

    public OrderActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // string names the field or method in that error.
        target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
        // The search input is found in source by its own id, not through mSearchView.
        target.mEtSearchInput = finder.findRequiredViewAsType(source, R.id.searchTextView, "field 'mEtSearchInput'", EditText.class);
        target.mLlScanSearch = finder.findRequiredViewAsType(source, R.id.ll_scan_search, "field 'mLlScanSearch'", LinearLayout.class);
        target.mRcvCategory = finder.findRequiredViewAsType(source, R.id.rcv_prod_category, "field 'mRcvCategory'", RecyclerView.class);
        // rcv_prods must be a PullDownRcv, while rcv_prod_category only has to be a RecyclerView.
        target.mRcvProds = finder.findRequiredViewAsType(source, R.id.rcv_prods, "field 'mRcvProds'", PullDownRcv.class);
        target.mTvProdSumNum = finder.findRequiredViewAsType(source, R.id.tv_prod_sum_num, "field 'mTvProdSumNum'", TextView.class);
        target.mTvProdSumPrice = finder.findRequiredViewAsType(source, R.id.tv_prod_sum_price, "field 'mTvProdSumPrice'", TextView.class);
        // The clickable views are kept in fields only so unbind can remove their listeners.
        scanView = finder.findRequiredView(source, R.id.iv_scan, "method 'scanClick'");
        // Each handler captures target, which keeps the activity reachable until the listener is
        // cleared.
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.scanClick();
            }
        });
        // settleAccountView and cartView follow the same pattern as scanView, and none of the
        // three has an activity field.
        settleAccountView = finder.findRequiredView(source, R.id.tv_settle_account, "method 'goSettleAccount'");
        settleAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goSettleAccount();
            }
        });
        cartView = finder.findRequiredView(source, R.id.cl_shopping_cart, "method 'showShoppingCart'");
        cartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Only this handler passes the clicked view on to the activity.
                target.showShoppingCart(view);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read before super.unbind(), so the activity fields can still be nulled after
        // the base class has run.
        T target = this.target;

        super.unbind();

        // Every activity field set in the constructor is cleared here. A field added above needs a
        // matching line here.
        target.mSearchView = null;
        target.mEtSearchInput = null;
        target.mLlScanSearch = null;
        target.mRcvCategory = null;
        target.mRcvProds = null;
        target.mTvProdSumNum = null;
        target.mTvProdSumPrice = null;

        // Listeners are removed before the references are dropped. A second unbind call would hit
        // a null field here and throw NullPointerException.
        scanView.setOnClickListener(null);
        scanView = null;
        settleAccountView.setOnClickListener(null);
        settleAccountView = null;
        cartView.setOnClickListener(null);
        cartView = null;
    }
}
