/*
 * Binding for MainActivity's four bottom tabs. Each tab view is found once for its click listener
 * and kept in a field of this binding. Three of them are found a second time to build mTabList.
 * The activity gets no field for a single tab, so it reaches the tabs only through mTabList or the
 * view passed to onTabClick. unbind clears mTabList on the activity and then detaches all four
 * listeners.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;
import butterknife.internal.DebouncingOnClickListener;
import com.blankj.utilcode.util.ArrayUtils;

/**
 * Binds the bottom tabs. The order tab calls orderClick, while the other three share onTabClick
 * and are also collected into mTabList.
 */
public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Stored only so unbind can detach the listener; the activity has no field for this view.
     */
    private View orderTabView;
    private View manageTabView;
    private View warehouseTabView;
    private View mineTabView;

    public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        orderTabView = finder.findRequiredView(source, R.id.ll_order_tab, "method 'orderClick'");
        // Debounced, so a double tap does not call orderClick twice.
        orderTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderClick();
            }
        });

        manageTabView = finder.findRequiredView(source, R.id.ll_manage_tab, "method 'onTabClick'");
        manageTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so the single onTabClick can tell manage,
                // warehouse and mine apart.
                target.onTabClick(v);
            }
        });

        warehouseTabView = finder.findRequiredView(source, R.id.ll_warehouse_tab, "method 'onTabClick'");
        warehouseTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });

        mineTabView = finder.findRequiredView(source, R.id.ll_mine_tab, "method 'onTabClick'");
        mineTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });

        // The same three views are looked up again as LinearLayout. List order is manage,
        // warehouse, mine, and the order tab is not in it.
        target.mTabList = ArrayUtils.asList(
                finder.findRequiredViewAsType(source, R.id.ll_manage_tab, "field 'mTabList'", LinearLayout.class),
                finder.findRequiredViewAsType(source, R.id.ll_warehouse_tab, "field 'mTabList'", LinearLayout.class),
                finder.findRequiredViewAsType(source, R.id.ll_mine_tab, "field 'mTabList'", LinearLayout.class)
        );
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so mTabList is still cleared on the activity.
        T target = this.target;

        super.unbind();

        // mTabList is the only field this binding sets on the activity, so it is the only one
        // cleared there.
        target.mTabList = null;

        // Listeners are removed through this binding's own references, which do not depend on
        // mTabList.
        orderTabView.setOnClickListener(null);
        orderTabView = null;
        manageTabView.setOnClickListener(null);
        manageTabView = null;
        warehouseTabView.setOnClickListener(null);
        warehouseTabView = null;
        mineTabView.setOnClickListener(null);
        mineTabView = null;
    }
}
