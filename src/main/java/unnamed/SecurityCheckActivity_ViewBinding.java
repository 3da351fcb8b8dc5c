/*
 * Hooks SecurityCheckActivity to its layout. Ten views are cast into the activity's fields, and
 * the btn_security_check button gets a debounced listener that calls securityCheck(). unbind runs
 * the base unbind, then clears those ten fields, and finally removes the button's listener and
 * drops the stored reference.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.securitycheck.SecurityCheckActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds ten views and the search button; a missing id or wrong view type fails at construction,
 * not later.
 */
public class SecurityCheckActivity_ViewBinding<T extends SecurityCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The only view this binding keeps for itself; the activity gets no field for the button.
   */
  private View searchButton;

  public SecurityCheckActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding's constructor runs before any lookup below, so its failures surface first.
    super(target, finder, source);

    // Each lookup is independent, and the first missing id throws, which stops the remaining
    // lookups.
    target.mEtRegisterCode = finder.findRequiredViewAsType(source, R.id.et_prod_register_code, "field 'mEtRegisterCode'", EditText.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvRegisterCode = finder.findRequiredViewAsType(source, R.id.tv_register_code, "field 'mTvRegisterCode'", TextView.class);
    target.mTvManufacturer = finder.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'mTvManufacturer'", TextView.class);
    target.mTvToxicity = finder.findRequiredViewAsType(source, R.id.tv_toxicity, "field 'mTvToxicity'", TextView.class);
    target.mTvDosage = finder.findRequiredViewAsType(source, R.id.tv_dosage, "field 'mTvDosage'", TextView.class);
    target.mTvManufactureDate = finder.findRequiredViewAsType(source, R.id.tv_manufacture_date, "field 'mTvManufactureDate'", TextView.class);
    target.mTvExpireDate = finder.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'mTvExpireDate'", TextView.class);
    // Only the views are bound; no adapter or layout manager is set on these lists here.
    target.mRcvPrescription = finder.findRequiredViewAsType(source, R.id.rcv_prescription, "field 'mRcvPrescription'", RecyclerView.class);
    target.mRcvEffective = finder.findRequiredViewAsType(source, R.id.rcv_effective, "field 'mRcvEffective'", RecyclerView.class);

    View view;
    // The button is kept in a field only so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.btn_security_check, "method 'securityCheck'");
    searchButton = view;
    // Debouncing drops a second tap that arrives before the listener re-enables itself, so a
    // double tap starts only one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each tap calls securityCheck without arguments; the tapped view is not passed.
        target.securityCheck();
      }
    });
  }


  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), and the fields are cleared through
    // it.
    SecurityCheckActivity target = this.target;

    // super.unbind() runs before the fields are cleared, mirroring the constructor, where super
    // binds first.
    super.unbind();
    // After this the activity sees null in all ten fields, so activity code that touches them
    // after unbind reads null.
    target.mEtRegisterCode = null;
    target.mEtName = null;
    target.mTvRegisterCode = null;
    target.mTvManufacturer = null;
    target.mTvToxicity = null;
    target.mTvDosage = null;
    target.mTvManufactureDate = null;
    target.mTvExpireDate = null;
    target.mRcvPrescription = null;
    target.mRcvEffective = null;


    // A second unbind would throw NullPointerException here, since searchButton is already null.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
