/*
 * Connects MineFragment's layout to its fields and click handling, and tears that down in unbind.
 * After the base fragment binding runs, four TextViews are stored on the fragment and four row
 * views get debouncing listeners that forward to onViewClicked. The rows are held only in this
 * class, so these are the references unbind uses to detach the listeners. unbind must come after
 * the constructor has finished.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds four text fields and four rows. Every row click goes to the same onViewClicked method.
 */
public class MineFragment_ViewBinding<T extends MineFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * None of the four row fields has a counterpart on the fragment. They exist for unbind alone.
   */
  private View aboutMeView;

  private View onlineConsultView;

  private View serviceHotlineView;

  private View versionUpdateView;

  public MineFragment_ViewBinding(final T fragment, Finder finder, Object source) {
    super(fragment, finder, source);

    // Each lookup throws if the id is absent or the view is not a TextView, which stops the
    // binding before any listener is attached.
    fragment.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    fragment.mTvShopAddress = finder.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    fragment.mTvCustomerServiceMobile = finder.findRequiredViewAsType(source, R.id.tv_customer_service_mobile, "field 'mTvCustomerServiceMobile'", TextView.class);
    fragment.mTvVersionName = finder.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    // The clicked view itself is passed on, so onViewClicked must tell the four rows apart by that
    // view.
    aboutMeView = finder.findRequiredView(source, R.id.ll_about_me, "method 'onViewClicked'");
    aboutMeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view is forwarded as given, so onViewClicked receives aboutMeView itself for this
        // row.
        fragment.onViewClicked(view);
      }
    });
    onlineConsultView = finder.findRequiredView(source, R.id.ll_online_consult, "method 'onViewClicked'");
    onlineConsultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
    serviceHotlineView = finder.findRequiredView(source, R.id.ll_service_hotline, "method 'onViewClicked'");
    serviceHotlineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
    versionUpdateView = finder.findRequiredView(source, R.id.ll_version_update, "method 'onViewClicked'");
    versionUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();
    target.mTvShopName = null;
    target.mTvShopAddress = null;
    target.mTvCustomerServiceMobile = null;
    target.mTvVersionName = null;

    // Each listener is detached before its view reference is dropped, since each listener holds
    // the fragment.
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    onlineConsultView.setOnClickListener(null);
    onlineConsultView = null;
    serviceHotlineView.setOnClickListener(null);
    serviceHotlineView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
  }
}
