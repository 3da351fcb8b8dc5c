/*
 * Binding for the inbound warehouse edit screen. The constructor resolves eight views from source
 * and stores them on the activity, then attaches five handlers: four debounced clicks and one
 * checked-change callback. Three views get fields only. unbind lets the base class unbind first,
 * then clears the activity fields, then detaches each handler through the view references this
 * binding kept. The constructor must finish before unbind runs, because unbind dereferences every
 * stored view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseEditActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of an InWarehouseEditActivity to its fields and routes their clicks to its
 * methods. unbind undoes both, so neither the fields nor the listeners outlive the binding.
 */
public class InWarehouseEditActivity_ViewBinding<T extends InWarehouseEditActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Same view as mLlWarehouse. This reference outlives the activity field being nulled in
     * unbind, so the listener can still be removed afterwards.
     */
    private View viewSelectWarehouse;
    private View viewSelectSupplier;
    private View viewCbAll;
    private View viewBtnSave;
    private View viewBtnDelete;

    public InWarehouseEditActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // Each clickable view is kept in a field of this class so unbind can detach its listener
        // later. findRequiredView fails if the id is missing from the layout, and the description
        // string names the field and method in that error.
        target.mLlWarehouse = finder.castView(viewSelectWarehouse = finder.findRequiredView(source, R.id.ll_select_warehouse, "field 'mLlWarehouse' and method 'selectWarehouse'"), R.id.ll_select_warehouse, "field 'mLlWarehouse'", LinearLayout.class);
        // Debouncing drops a click that comes right after one just handled, so a double tap calls
        // selectWarehouse once.
        viewSelectWarehouse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectWarehouse();
            }
        });
        // Same pattern as the warehouse row, routed to selectSupplier.
        target.mLlSupplier = finder.castView(viewSelectSupplier = finder.findRequiredView(source, R.id.ll_select_supplier, "field 'mLlSupplier' and method 'selectSupplier'"), R.id.ll_select_supplier, "field 'mLlSupplier'", LinearLayout.class);
        viewSelectSupplier.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectSupplier();
            }
        });
        // The handler gets the new checked state on every change, including changes made by
        // setChecked from code, not just taps.
        target.mCbAll = finder.castView(viewCbAll = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'cbAllChange'"), R.id.cb_all, "field 'mCbAll'", CheckBox.class);
        ((CompoundButton) viewCbAll).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Only the new state is passed on; cbAll is the single view wired to cbAllChange,
                // so the button itself is not needed.
                target.cbAllChange(checked);
            }
        });
        // Save and delete both use the debounced listener, so a quick double tap does not run
        // saveSelected or deleteSelected twice.
        target.mBtnSave = finder.castView(viewBtnSave = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'saveSelected'"), R.id.btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.saveSelected();
            }
        });
        target.mBtnDelete = finder.castView(viewBtnDelete = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'deleteSelected'"), R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        viewBtnDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.deleteSelected();
            }
        });
        // These views get fields but no listeners, so unbind only has to null them.
        target.mTvWarehouse = finder.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
        target.mTvSupplier = finder.findRequiredViewAsType(source, R.id.tv_supplier, "field 'mTvSupplier'", TextView.class);
        // Cast to the support RecyclerView class, so the lookup fails if the layout uses a
        // different RecyclerView class at rcv_prod.
        target.mRcvProd = finder.findRequiredViewAsType(source, R.id.rcv_prod, "field 'mRcvProd'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the clearing below does not
        // depend on this.target afterwards.
        InWarehouseEditActivity target = this.target;
        super.unbind();

        // After this the activity holds no bound views, and any later access to these fields sees
        // null.
        target.mLlWarehouse = null;
        target.mLlSupplier = null;
        target.mCbAll = null;
        target.mBtnSave = null;
        target.mBtnDelete = null;
        target.mTvWarehouse = null;
        target.mTvSupplier = null;
        target.mRcvProd = null;
        // unbind must run only once, because a second call would dereference the view fields
        // nulled here.
        viewSelectWarehouse.setOnClickListener(null);
        // Dropping the binding's own reference lets the view be collected even while this binding
        // object stays reachable.
        this.viewSelectWarehouse = null;
        viewSelectSupplier.setOnClickListener(null);
        this.viewSelectSupplier = null;
        ((CompoundButton) viewCbAll).setOnCheckedChangeListener(null);
        this.viewCbAll = null;
        viewBtnSave.setOnClickListener(null);
        this.viewBtnSave = null;
        viewBtnDelete.setOnClickListener(null);
        this.viewBtnDelete = null;
    }
}
