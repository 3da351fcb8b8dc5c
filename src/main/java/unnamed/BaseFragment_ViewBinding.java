/*
 * Sets the fragment's toolbar field when the binding is built and clears it in unbind, which may
 * run only once.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseFragment;

/**
 * Binds the optional toolbar of a BaseFragment and clears it again on unbind.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind relies on null to detect a repeated call,
     * so subclasses must read it before calling super.unbind.
     */
    protected T target;

    public BaseFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Optional lookup: a layout without the toolbar id leaves mToolbar null instead of
        // failing.
        target.mToolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the field lets the fragment drop its reference to the toolbar view.
        target.mToolbar = null;

        this.target = null;
    }
}
