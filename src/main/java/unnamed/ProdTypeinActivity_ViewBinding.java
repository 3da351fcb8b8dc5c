/*
 * Wires ProdTypeinActivity to its layout. The constructor looks up nineteen views into the
 * activity's fields and attaches debounced click handlers that forward to scanClick,
 * selectCategory, selectUnit and save. unbind reverses both steps: it nulls the activity's fields,
 * then removes the listeners through the four views kept here. The base binding runs first in both
 * paths, so its views are bound before these and released before these.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.prodtypein.AddFormatView;
import com.zaldevex.agricultural.mobile.business.prodtypein.ProdTypeinActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the activity's views and click handlers. The four clickable views are kept so unbind can
 * detach their listeners.
 */
public class ProdTypeinActivity_ViewBinding<T extends ProdTypeinActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * None of these four views is copied into the activity, which therefore cannot reach the scan,
   * category, unit or save views through this binding.
   */
  private View scanView;
  private View selectCategoryView;
  private View selectUnitView;
  private View saveView;
  /**
   * Each findRequired call fails with the quoted field or method name if the layout lacks that id.
   * So the layout must hold every id used here.
   */
  public ProdTypeinActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // mSearchView and mEtSearchInput are looked up independently; nothing here checks that the
    // text field sits inside the search view.
    target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.mEtSearchInput = finder.findRequiredViewAsType(source, R.id.searchTextView, "field 'mEtSearchInput'", EditText.class);
    target.mLlScanSearch = finder.findRequiredViewAsType(source, R.id.ll_scan_search, "field 'mLlScanSearch'", LinearLayout.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtChemistryName = finder.findRequiredViewAsType(source, R.id.et_chemistry_name, "field 'mEtChemistryName'", EditText.class);
    target.mTvRegisterCode = finder.findRequiredViewAsType(source, R.id.tv_register_code, "field 'mTvRegisterCode'", TextView.class);
    target.mEtCategory = finder.findRequiredViewAsType(source, R.id.et_prod_category, "field 'mEtCategory'", EditText.class);
    target.mEtProdUnit = finder.findRequiredViewAsType(source, R.id.et_prod_unit, "field 'mEtProdUnit'", EditText.class);
    target.mEtPrice = finder.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mTvManufacturer = finder.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'mTvManufacturer'", TextView.class);
    target.mTvToxicity = finder.findRequiredViewAsType(source, R.id.tv_toxicity, "field 'mTvToxicity'", TextView.class);
    target.mTvDosage = finder.findRequiredViewAsType(source, R.id.tv_dosage, "field 'mTvDosage'", TextView.class);
    target.mTvManufactureDate = finder.findRequiredViewAsType(source, R.id.tv_manufacture_date, "field 'mTvManufactureDate'", TextView.class);
    target.mTvExpireDate = finder.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'mTvExpireDate'", TextView.class);
    // mEtExpireDate and mEtLicense are cast only to TextView, so the layout may use a TextView or
    // any subclass, such as EditText, for these ids.
    target.mEtExpireDate = finder.findRequiredViewAsType(source, R.id.et_expire, "field 'mEtExpireDate'", TextView.class);
    target.mEtLicense = finder.findRequiredViewAsType(source, R.id.et_licence, "field 'mEtLicense'", TextView.class);
    target.mRcvPrescription = finder.findRequiredViewAsType(source, R.id.rcv_prescription, "field 'mRcvPrescription'", RecyclerView.class);
    target.mRcvEffective = finder.findRequiredViewAsType(source, R.id.rcv_effective, "field 'mRcvEffective'", RecyclerView.class);
    // AddFormatView is a custom type; the cast fails at bind time if the layout puts another kind
    // of view under this id.
    target.mAddFormatView = finder.findRequiredViewAsType(source, R.id.add_format_view, "field 'mAddFormatView'", AddFormatView.class);
    // The same local is reused for each clickable view; the matching field keeps a reference for
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'scanClick'");
    scanView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before it re-enables itself
    // on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured here, so the handler keeps calling
        // the same activity until the listener is removed.
        target.scanClick();
      }
    });
    // The selector icons are bound only as click targets and call no-argument methods, so each
    // view needs its own handler instead of a shared one.
    view = finder.findRequiredView(source, R.id.iv_select_category, "method 'selectCategory'");
    selectCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_unit, "method 'selectUnit'");
    selectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectUnit();
      }
    });
    // btn_save is bound only as a click target; the activity gets no field for it, and save()
    // takes no view argument.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  /**
   * Clears every bound field and detaches the click listeners, so the activity no longer reaches
   * its views after unbinding.
   */
  @Override
  public void unbind() {
    // The target is copied before super.unbind() so the fields below can still be cleared through
    // the local.
    T target = this.target;
    // Base bindings are released before this class's fields and listeners.
    super.unbind();

    // After this the activity holds no reference to any of these views, and activity code that
    // reads these fields later gets null.
    target.mSearchView = null;
    target.mEtSearchInput = null;
    target.mLlScanSearch = null;
    target.mEtName = null;
    target.mEtChemistryName = null;
    target.mTvRegisterCode = null;
    target.mEtCategory = null;
    target.mEtProdUnit = null;
    target.mEtPrice = null;
    target.mTvManufacturer = null;
    target.mTvToxicity = null;
    target.mTvDosage = null;
    target.mTvManufactureDate = null;
    target.mTvExpireDate = null;
    target.mEtExpireDate = null;
    target.mEtLicense = null;
    target.mRcvPrescription = null;
    target.mRcvEffective = null;
    target.mAddFormatView = null;

    // Listeners are removed before the fields are nulled. A second unbind would find these fields
    // null, so unbind must run once.
    scanView.setOnClickListener(null);
    scanView = null;
    selectCategoryView.setOnClickListener(null);
    selectCategoryView = null;
    selectUnitView.setOnClickListener(null);
    selectUnitView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
