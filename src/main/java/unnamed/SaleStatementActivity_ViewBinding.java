/*
 * Connects SaleStatementActivity to its layout. The constructor finds the two time fields, the
 * total amount text and the chart view, and routes clicks on the time fields and the detail button
 * through debounced listeners. unbind runs the base unbind, clears the four activity fields, then
 * detaches the three listeners held here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.salestatement.SaleStatementActivity;
import com.zaldevex.agricultural.mobile.business.salestatement.view.SaleStatementChartView;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds SaleStatementActivity views; both time fields and the detail button send clicks to one
 * onViewClicked, which must tell them apart by the view passed.
 */
public class SaleStatementActivity_ViewBinding<T extends SaleStatementActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * References kept only for unbind; detailButton has no matching field in the activity.
   */
  private View timeStartView;
  private View timeEndView;
  private View detailButton;

  public SaleStatementActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);


    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and names the field in its error if it is
    // not; the same view then also gets the listener.
    target.mTvTimeStart = finder.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    timeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd' and method 'onViewClicked'");
    target.mTvTimeEnd = finder.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    timeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are display-only, so they get no listener; unbind clears them with the other
    // fields but has nothing to detach.
    target.mTvSaleTotalAmount = finder.findRequiredViewAsType(source, R.id.tv_sale_total_amount, "field 'mTvSaleTotalAmount'", TextView.class);
    target.mSaleStatementChartView = finder.findRequiredViewAsType(source, R.id.sale_chart_view, "field 'mSaleStatementChartView'", SaleStatementChartView.class);
    // The detail button is looked up only as a click source, so its error text names just the
    // method.
    view = finder.findRequiredView(source, R.id.btn_view_detail_data, "method 'onViewClicked'");
    detailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }


  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind(), and the fields are cleared through
    // that local.
    T target = this.target;

    super.unbind();
    // Clearing after super.unbind() releases the base bindings first, matching the construction
    // order.
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mTvSaleTotalAmount = null;
    target.mSaleStatementChartView = null;


    // unbind may run only once; a second call reaches these nulled views and throws
    // NullPointerException.
    timeStartView.setOnClickListener(null);
    timeStartView = null;

    timeEndView.setOnClickListener(null);
    timeEndView = null;

    detailButton.setOnClickListener(null);
    detailButton = null;
  }
}
