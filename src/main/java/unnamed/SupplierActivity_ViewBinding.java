/*
 * Connects SupplierActivity to its layout: the supplier list, the search view and the search text
 * field. No click handlers are bound, so unbind only clears these three activity fields after the
 * base unbind.
 */
package unnamed;

import android.widget.EditText;

import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

/**
 * Binds the supplier list, search view and its text field; each lookup throws at construction if
 * the id is absent or the type differs.
 */
public class SupplierActivity_ViewBinding<T extends SupplierActivity> extends BaseActivity_ViewBinding<T> {
  public SupplierActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRcvSupplier = finder.findRequiredViewAsType(source, R.id.rcv_supplier, "field 'mRcvSupplier'", PullDownRcv.class);
    target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    // searchTextView is looked up in the same source as the other views, so it must be reachable
    // from that root, not only from within mSearchView.
    target.mSearchEt = finder.findRequiredViewAsType(source, R.id.searchTextView, "field 'mSearchEt'", EditText.class);
  }


  @Override
  public void unbind() {
    // The fields are cleared through this local copy of the target.
    SupplierActivity target = this.target;

    // The base unbind runs before the fields are cleared; the local target keeps them reachable
    // afterwards.
    super.unbind();
    target.mRcvSupplier = null;
    target.mSearchView = null;
    target.mSearchEt = null;
  }
}
