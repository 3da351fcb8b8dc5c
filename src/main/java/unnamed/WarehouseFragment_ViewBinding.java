/*
 * Connects WarehouseFragment to its layout: the search view, the warehouse list, the category list
 * and the paged product list. It sets no click handlers, so unbind only clears the four fragment
 * fields after the base unbind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.main.fragment.WarehouseFragment;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

/**
 * Binds the search view and three lists. There are no click bindings, so unbind() only clears
 * fields.
 */
public class WarehouseFragment_ViewBinding<T extends WarehouseFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The fragment parameter is the binding target; the base class stores it, and unbind reads it
   * back as this.target.
   */
  public WarehouseFragment_ViewBinding(T fragment, Finder finder, Object source) {
    super(fragment, finder, source);

    fragment.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    fragment.mRcvWarehouse = finder.findRequiredViewAsType(source, R.id.rcv_warehouse, "field 'mRcvWarehouse'", RecyclerView.class);
    fragment.mRcvCategory = finder.findRequiredViewAsType(source, R.id.rcv_category, "field 'mRcvCategory'", RecyclerView.class);
    // The view at rcv_prods must be a PullDownRcv, not just a RecyclerView, or binding throws.
    fragment.mRcvProds = finder.findRequiredViewAsType(source, R.id.rcv_prods, "field 'mRcvProds'", PullDownRcv.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fragment's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();
    target.mSearchView = null;
    target.mRcvWarehouse = null;
    target.mRcvCategory = null;
    target.mRcvProds = null;
  }
}
