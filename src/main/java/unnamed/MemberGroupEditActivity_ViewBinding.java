/*
 * Binds the group name and remarks inputs of MemberGroupEditActivity after the base binding, and
 * wires the save button to save through a debouncing listener. unbind reverses this. It captures
 * the target, lets the base unbind run, then nulls the two inputs and detaches and drops the
 * button.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupEditActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the edit fields of MemberGroupEditActivity and routes clicks on btn_save to target.save().
 */
public class MemberGroupEditActivity_ViewBinding<T extends MemberGroupEditActivity> extends BaseActivity_ViewBinding<T> {
    private View saveButton;

    public MemberGroupEditActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // Both lookups throw if the id is missing or is not an EditText. After a successful bind,
        // both inputs are therefore set on the activity.
        target.mEtRemarks = finder.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        target.mEtGroupName = finder.findRequiredViewAsType(source, R.id.et_group_name, "field 'mEtGroupName'", EditText.class);
        // The button is kept in a field so unbind can remove its click listener.
        this.saveButton = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        this.saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.save();
            }
        });
    }

    /**
     * Clears the bound fields and the listener so the activity's views are no longer referenced
     * after unbinding.
     */
    @Override
    public void unbind() {
        MemberGroupEditActivity target = this.target;
        super.unbind();
        target.mEtRemarks = null;
        target.mEtGroupName = null;
        this.saveButton.setOnClickListener(null);
        this.saveButton = null;
    }
}
