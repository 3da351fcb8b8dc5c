/*
 * Connects SelectInProdActivity to its layout. The constructor stores three views in the
 * activity's fields and wires four controls to activity methods: a select-all checkbox and three
 * debounced click targets. The controls that only get handlers are held in this binding's own
 * fields, because unbind needs them to detach the listeners. Construct once after the layout is
 * set and call unbind once. Unbind runs the base class first, then clears the activity fields,
 * then removes each listener before dropping its view.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.warehouse.act.SelectInProdActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds SelectInProdActivity: three fields on the activity, plus four views that only get handlers
 * and are held here so unbind can detach them.
 */
public class SelectInProdActivity_ViewBinding<T extends SelectInProdActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Non-null only between construction and unbind; each is set right before its listener is
     * attached.
     */
    private View viewCbAll;
    private View viewSelectCategory;
    private View viewQuery;
    private View viewBtnAdd;

    /**
     * target is final so the anonymous listeners can capture it, and they keep the activity
     * reachable until unbind clears them. Any missing id throws here, before any listener is
     * attached.
     */
    public SelectInProdActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mEtProdName = finder.findRequiredViewAsType(source, R.id.et_prod_name, "field 'mEtProdName'", EditText.class);
        target.mTvCategory = finder.findRequiredViewAsType(source, R.id.tv_prod_category, "field 'mTvCategory'", TextView.class);
        // The rcv_spu_prod view in the layout must be a PullDownRcv, because
        // findRequiredViewAsType checks the type as well as the id.
        target.mRcvSpuProd = finder.findRequiredViewAsType(source, R.id.rcv_spu_prod, "field 'mRcvSpuProd'", PullDownRcv.class);
        // cb_all has no field on the activity and only its checked-change handler is bound, so
        // this class keeps the view itself.
        viewCbAll = finder.findRequiredView(source, R.id.cb_all, "method 'cbAllChanged'");
        ((CompoundButton) viewCbAll).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The handler receives only the new checked state; the button argument is not
                // passed on.
                target.cbAllChanged(checked);
            }
        });
        viewSelectCategory = finder.findRequiredView(source, R.id.ll_select_category, "method 'selectCategory'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches selectCategory once.
        viewSelectCategory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectCategory();
            }
        });
        viewQuery = finder.findRequiredView(source, R.id.tv_query, "method 'query'");
        viewQuery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.query();
            }
        });
        viewBtnAdd = finder.findRequiredView(source, R.id.btn_add, "method 'addSpuProd'");
        viewBtnAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addSpuProd();
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the activity fields can still be cleared afterwards.
        SelectInProdActivity target = this.target;
        super.unbind();

        target.mEtProdName = null;
        target.mTvCategory = null;
        target.mRcvSpuProd = null;
        ((CompoundButton) viewCbAll).setOnCheckedChangeListener(null);
        this.viewCbAll = null;
        viewSelectCategory.setOnClickListener(null);
        this.viewSelectCategory = null;
        viewQuery.setOnClickListener(null);
        this.viewQuery = null;
        viewBtnAdd.setOnClickListener(null);
        this.viewBtnAdd = null;
    }
}
