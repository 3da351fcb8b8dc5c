/*
 * Populates the three view fields of an InWarehouseActivity after the base binding has run. unbind
 * clears them again, so the activity keeps no references to those views.
 */
package unnamed;

import android.widget.EditText;

import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

public class InWarehouseActivity_ViewBinding<T extends InWarehouseActivity> extends BaseActivity_ViewBinding<T> {
  public InWarehouseActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: Butterknife fails with an error naming the quoted field if the id
    // is absent from the layout or the view has another type.
    target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.mSearchEt = finder.findRequiredViewAsType(source, R.id.searchTextView, "field 'mSearchEt'", EditText.class);
    target.mRcvIn = finder.findRequiredViewAsType(source, R.id.rcv_in_warehouse, "field 'mRcvIn'", PullDownRcv.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields can still be cleared
    // whatever the base call does with this.target.
    InWarehouseActivity target = this.target;

    super.unbind();

    target.mSearchView = null;
    target.mSearchEt = null;
    target.mRcvIn = null;
  }
}
