/*
 * Connects SupplierCategoryActivity to its layout by filling one field, the category list. Unbind
 * clears that field again.
 */
package unnamed;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

/**
 * Binds only the category list; unbind clears that one field after the base unbind.
 */
public class SupplierCategoryActivity_ViewBinding<T extends SupplierCategoryActivity> extends BaseActivity_ViewBinding<T> {
  public SupplierCategoryActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Throws at construction if rcv_supplier_category is absent or is not a PullDownRcv.
    target.mRcvSupplierCategory = finder.findRequiredViewAsType(source, R.id.rcv_supplier_category, "field 'mRcvSupplierCategory'", PullDownRcv.class);
  }


  @Override
  public void unbind() {
    // Read before super.unbind() so the activity field can still be cleared once the base class
    // has run.
    SupplierCategoryActivity target = this.target;

    super.unbind();
    target.mRcvSupplierCategory = null;
  }
}
