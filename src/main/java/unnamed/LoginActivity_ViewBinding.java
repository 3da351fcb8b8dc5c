/*
 * Binds the login form onto LoginActivity: store code, user name and password fields plus the
 * remember-password checkbox, and wires the login button to loginClick through a debounced
 * listener. unbind clears those four fields and detaches the button's listener after the base
 * class has unbound. Every view here is required, so a layout missing any of these ids fails while
 * the binding is being constructed.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.login.LoginActivity;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    private View loginButtonView;

    public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mEtStoreCode = finder.findRequiredViewAsType(source, R.id.et_store_code, "field 'mEtStoreCode'", EditText.class);
        target.mEtUserName = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtUserPwd = finder.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", EditText.class);
        target.mCbRememberPwd = finder.findRequiredViewAsType(source, R.id.cb_remember_pwd, "field 'mCbRememberPwd'", CheckBox.class);

        // The login button has no field on the activity. It is kept here only so unbind can remove
        // its listener.
        loginButtonView = finder.findRequiredView(source, R.id.btn_login, "method 'loginClick'");
        // Debouncing keeps a double tap from calling loginClick twice in quick succession.
        loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the fields, including the password field, are still
        // cleared on the activity.
        T target = this.target;

        super.unbind();

        target.mEtStoreCode = null;
        target.mEtUserName = null;
        target.mEtUserPwd = null;
        target.mCbRememberPwd = null;

        // Removing the listener releases the anonymous class, which holds a reference to the
        // activity.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
