/*
 * Connects SupplierCategoryEditActivity to its form: the name input, code label, status row and
 * status switch. It also attaches a debounced click handler to btn_save that calls save. Unbind
 * runs the base class first, then clears the four activity fields, then detaches the save
 * listener.
 */
package unnamed;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryEditActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the category form and sends btn_save taps to save(), which takes no argument.
 */
public class SupplierCategoryEditActivity_ViewBinding<T extends SupplierCategoryEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The only view this binding holds itself; the activity keeps no field for btn_save.
   */
  private View saveButton;

  public SupplierCategoryEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_category_name, "field 'mEtName'", EditText.class);
    // The code is shown in a TextView, not an EditText, so the form cannot edit it.
    target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_category_code, "field 'mTvCode'", TextView.class);
    target.mLlStatus = finder.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    // mSwStatus must be a SwitchCompat in the layout, because a plain Switch fails the type check.
    target.mSwStatus = finder.findRequiredViewAsType(source, R.id.sw_status, "field 'mSwStatus'", SwitchCompat.class);

    // A scratch variable; it is assigned once and the reference is copied to saveButton.
    View view;
    // The save button is kept only so unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }


  @Override
  public void unbind() {
    SupplierCategoryEditActivity target = this.target;

    // The local target keeps the activity reachable for the field clears after the base unbind.
    super.unbind();
    target.mEtName = null;
    target.mTvCode = null;
    target.mLlStatus = null;
    target.mSwStatus = null;


    // unbind must run only once; a second call finds saveButton null and throws
    // NullPointerException.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
