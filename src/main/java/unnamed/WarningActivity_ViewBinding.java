/*
 * Connects WarningActivity to its stock warning layout: the paged list, the warehouse name label
 * and the product name input. It also attaches debounced click handlers that call selectWms and
 * query. Both clickable views are held here only so unbind can detach them. Unbind runs the base
 * class first, then clears the three activity fields, then removes both listeners.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.warehouse.act.WarningActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds WarningActivity: the list, warehouse-name and product-name fields, plus click handlers for
 * the warehouse picker and the query button.
 */
public class WarningActivity_ViewBinding<T extends WarningActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Set in the constructor before its listener is attached, and cleared together with that
     * listener in unbind.
     */
    private View viewSelectWms;
    private View viewQuery;

    /**
     * target is final because both listeners capture it; each handler calls its activity method
     * with no arguments.
     */
    public WarningActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // mRcv must be a PullDownRcv in the layout; a plain RecyclerView fails the type check.
        target.mRcv = finder.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", PullDownRcv.class);
        target.mTvWmsName = finder.findRequiredViewAsType(source, R.id.tv_wms_name, "field 'mTvWmsName'", TextView.class);
        target.mEtProdName = finder.findRequiredViewAsType(source, R.id.et_prod_name, "field 'mEtProdName'", EditText.class);
        // Held only so unbind can remove the listener, because the activity keeps no field for
        // this view.
        viewSelectWms = finder.findRequiredView(source, R.id.ll_select_wms, "method 'selectWms'");
        viewSelectWms.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectWms();
            }
        });
        // tv_query triggers query(), which has no parameters; the activity reads mTvWmsName and
        // mEtProdName itself.
        viewQuery = finder.findRequiredView(source, R.id.tv_query, "method 'query'");
        viewQuery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.query();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the field clears after the base unbind.
        WarningActivity target = this.target;
        super.unbind();

        target.mRcv = null;
        target.mTvWmsName = null;
        target.mEtProdName = null;
        // unbind must run only once, because these view fields are nulled here.
        viewSelectWms.setOnClickListener(null);
        this.viewSelectWms = null;
        viewQuery.setOnClickListener(null);
        this.viewQuery = null;
    }
}
