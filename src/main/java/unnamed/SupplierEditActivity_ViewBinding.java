/*
 * Connects SupplierEditActivity's supplier form to its layout. The constructor fills twenty-four
 * activity fields: names, category and code labels, licence and contact inputs, tax invoice
 * inputs, and the unfold status row, text and icon. It then wires three debounced click targets to
 * moreOption, selectCategory and save. Those three views live in this binding, not on the
 * activity, so unbind can detach their listeners. Unbind runs the base class, clears every
 * activity field, then removes each listener before dropping its view. The binding expects one
 * construction after the layout exists and one unbind.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierEditActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds SupplierEditActivity's views and click handlers. Every lookup is required, so a layout
 * missing any of these ids fails here rather than at first use.
 */
public class SupplierEditActivity_ViewBinding<T extends SupplierEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * fl_unfold's handler calls moreOption, which suggests it toggles the optional section shown by
   * the mLlUnfoldStatus views; the binding itself only forwards the click.
   */
  private View flUnfold;

  /**
   * The category picker is clickable, while mTvCategoryName displays the choice; only the activity
   * connects the two.
   */
  private View llSelectCategory;

  /**
   * Held so unbind can remove the save handler; the activity receives clicks but holds no
   * reference to the button.
   */
  private View btnSave;

  /**
   * target is final because the three anonymous listeners below capture it.
   */
  public SupplierEditActivity_ViewBinding(final T target, final Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The quoted string names the field in the error raised when the id is absent or the view has
    // another type.
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtFullName = finder.findRequiredViewAsType(source, R.id.et_full_name, "field 'mEtFullName'", EditText.class);
    // Category name and code are TextViews, so they cannot be typed into; every other text input
    // here is an EditText.
    target.mTvCategoryName = finder.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mEtLicence = finder.findRequiredViewAsType(source, R.id.et_licence, "field 'mEtLicence'", EditText.class);
    target.mEtWarrant = finder.findRequiredViewAsType(source, R.id.et_warrant, "field 'mEtWarrant'", EditText.class);
    // Each assignment depends on its id existing in the layout; removing a view from the layout
    // without removing its line here breaks binding for the whole screen.
    target.mEtProductionLicense = finder.findRequiredViewAsType(source, R.id.et_production_license, "field 'mEtProductionLicense'", EditText.class);
    target.mEtContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mEtTelphone = finder.findRequiredViewAsType(source, R.id.et_telphone, "field 'mEtTelphone'", EditText.class);
    target.mEtUrl = finder.findRequiredViewAsType(source, R.id.et_url, "field 'mEtUrl'", EditText.class);
    target.mEtZipCode = finder.findRequiredViewAsType(source, R.id.et_zip_code, "field 'mEtZipCode'", EditText.class);
    target.mEtEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtContractNo = finder.findRequiredViewAsType(source, R.id.et_contract_no, "field 'mEtContractNo'", EditText.class);
    target.mEtQq = finder.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mEtAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtTaxTitle = finder.findRequiredViewAsType(source, R.id.et_tax_title, "field 'mEtTaxTitle'", EditText.class);
    target.mEtTaxBankName = finder.findRequiredViewAsType(source, R.id.et_tax_bank_name, "field 'mEtTaxBankName'", EditText.class);
    target.mEtTaxIdentification = finder.findRequiredViewAsType(source, R.id.et_tax_identification, "field 'mEtTaxIdentification'", EditText.class);
    target.mEtTaxBankAmt = finder.findRequiredViewAsType(source, R.id.et_tax_bank_amt, "field 'mEtTaxBankAmt'", EditText.class);
    target.mEtTaxTelphone = finder.findRequiredViewAsType(source, R.id.et_tax_telphone, "field 'mEtTaxTelphone'", EditText.class);
    target.mEtTaxAddress = finder.findRequiredViewAsType(source, R.id.et_tax_address, "field 'mEtTaxAddress'", EditText.class);
    // The id ll_unfold_Status has a capital S, unlike tv_unfold_status and iv_unfold_status; it
    // must match the layout's id exactly.
    target.mLlUnfoldStatus = finder.findRequiredViewAsType(source, R.id.ll_unfold_Status, "field 'mLlUnfoldStatus'", LinearLayout.class);
    target.mTvUnfoldStatus = finder.findRequiredViewAsType(source, R.id.tv_unfold_status, "field 'mTvUnfoldStatus'", TextView.class);
    target.mIvUnfoldStatus = finder.findRequiredViewAsType(source, R.id.iv_unfold_status, "field 'mIvUnfoldStatus'", ImageView.class);
    // The three clickable views are kept in fields only so unbind can detach their listeners.
    view = finder.findRequiredView(source, R.id.fl_unfold, "method 'moreOption'");
    // view is reused for all three lookups, so each value is copied into its own field before the
    // next lookup overwrites it.
    flUnfold = view;
    // Clicks go straight to the activity method; the View argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moreOption();
      }
    });
    // If this lookup throws, the fl_unfold listener already set stays attached, because unbind is
    // never reached for a binding that did not finish construction.
    view = finder.findRequiredView(source, R.id.ll_select_category, "method 'selectCategory'");
    llSelectCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectCategory();
      }
    });
    // The same ordering holds for every clickable view: find it, store it, then attach the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the activity's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();
    // The activity fields are cleared in the same order they were bound; adding a field to the
    // constructor means adding its clear here too.
    target.mEtName = null;
    target.mEtFullName = null;
    target.mTvCategoryName = null;
    target.mTvCode = null;
    target.mEtLicence = null;
    target.mEtWarrant = null;
    target.mEtProductionLicense = null;
    target.mEtContact = null;
    target.mEtTelphone = null;
    target.mEtUrl = null;
    target.mEtZipCode = null;
    target.mEtEmail = null;
    target.mEtContractNo = null;
    target.mEtQq = null;
    target.mEtAddress = null;
    target.mEtTaxTitle = null;
    target.mEtTaxBankName = null;
    target.mEtTaxIdentification = null;
    target.mEtTaxBankAmt = null;
    target.mEtTaxTelphone = null;
    target.mEtTaxAddress = null;
    target.mLlUnfoldStatus = null;
    target.mTvUnfoldStatus = null;
    target.mIvUnfoldStatus = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call into the activity. Call unbind once: afterwards these three fields are
    // null.
    flUnfold.setOnClickListener(null);
    flUnfold = null;
    llSelectCategory.setOnClickListener(null);
    llSelectCategory = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
