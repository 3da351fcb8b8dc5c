/*
 * Looks up the document centre's swipe layout, list, search view, search input, scan icon, scan
 * row and tab layout, and routes clicks on the scan icon to scanClick. unbind first lets the
 * superclass clear the toolbar and the target reference, then nulls every field set here and
 * removes the click listener.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.documentcenter.DocumentCenterActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the document centre's views and its scan click, on top of the toolbar binding from the
 * superclass.
 */
public class DocumentCenterActivity_ViewBinding<T extends DocumentCenterActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the listener; it is null after unbind.
     */
    private View scanView;

    public DocumentCenterActivity_ViewBinding(T target, Finder finder, Object source) {
        // super binds the toolbar and stores target, so this.target is already set before the
        // lookups below.
        super(target, finder, source);

        // Required lookups fail during binding if the layout lacks any of these ids.
        target.mSwpOrder = finder.findRequiredViewAsType(source, R.id.swp_order, "field 'mSwpOrder'", SwipeRefreshLayout.class);
        target.mRcvOrder = finder.findRequiredViewAsType(source, R.id.rcv_order, "field 'mRcvOrder'", PullDownRcv.class);
        target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
        target.mEtSearchInput = finder.findRequiredViewAsType(source, R.id.searchTextView, "field 'mEtSearchInput'", EditText.class);
        // Kept as a plain View so the click listener can be attached here and removed in unbind.
        View view = finder.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'scanClick'");
        // castView checks the found view against ImageView and fails at binding time if the layout
        // holds another type.
        target.mIvScan = finder.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        scanView = view;
        // Clicks on the scan icon reach scanClick through a debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This target is the constructor parameter captured by the anonymous class, not
                // this.target, so it still points at the activity after unbind until the listener
                // is removed.
                target.scanClick();
            }
        });
        target.mLlScanSearch = finder.findRequiredViewAsType(source, R.id.ll_scan_search, "field 'mLlScanSearch'", LinearLayout.class);
        target.mTlOrderType = finder.findRequiredViewAsType(source, R.id.tablayout_order_type, "field 'mTlOrderType'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind, which sets this.target to null and throws if bindings are
        // already cleared.
        T target = this.target;
        super.unbind();

        // These lines run after super.unbind, so a second unbind throws there and never reaches
        // them.
        target.mSwpOrder = null;
        target.mRcvOrder = null;
        target.mSearchView = null;
        target.mEtSearchInput = null;
        target.mIvScan = null;
        target.mLlScanSearch = null;
        target.mTlOrderType = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
