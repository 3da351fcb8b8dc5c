/*
 * Shows the login form, refills it from saved preferences when remembering was on, and sends a
 * login request once four permission groups are granted. A login click first checks the
 * permissions, then doLogin validates the three fields, hashes the password and hands a LoginReq
 * to the presenter. onLoginSuccess, the LoginView callback, writes the form back through SPUtils
 * and opens MainActivity. initData reads the same keys, so the key names must stay in step between
 * the two methods.
 */
package com.zaldevex.agricultural.mobile.business.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;
import com.zaldevex.agricultural.mobile.entity.http.req.LoginReq;

import unnamed.LoginContract;
import unnamed.LoginPresenter;
import unnamed.PermissionGroups;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    /**
     * Request code matched in onRequestPermissionsResult, so results for any other request are
     * ignored there.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * All four groups must be granted before doLogin runs; one missing group triggers a request
     * for the whole set.
     */
    private static final String[] PERMISSIONS = new String[]{PermissionConstants.LOCATION, PermissionConstants.STORAGE, PermissionConstants.PHONE, PermissionConstants.CAMERA};

    @BindView(R.id.et_store_code)
    public EditText mEtStoreCode;
    @BindView(R.id.et_user_name)
    public EditText mEtUserName;
    @BindView(R.id.et_user_pwd)
    public EditText mEtUserPwd;
    @BindView(R.id.cb_remember_pwd)
    public CheckBox mCbRememberPwd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        SPUtils instance = SPUtils.getInstance();
        // getBoolean falls back to false when the key was never written, so a first launch leaves
        // the form empty.
        boolean rememberPwd = instance.getBoolean("RememberPwd");
        if (rememberPwd) {
            String storeCode = instance.getString("BrandCode");
            String userName = instance.getString("LoginUserName");
            String userPwd = instance.getString("LoginUserPwd");
            mEtStoreCode.setText(storeCode);
            mEtUserName.setText(userName);
            mEtUserPwd.setText(userPwd);
            mCbRememberPwd.setChecked(true);
        }
    }

    @OnClick(R.id.btn_login)
    public void loginClick() {
        if (!PermissionUtils.isGranted(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PermissionGroups.declared(PERMISSIONS), REQUEST_PERMISSIONS);
        } else {
            doLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Grant state is checked again through PermissionUtils rather than read from grantResults;
        // a refusal sends the user to the app settings screen.
        if (PermissionUtils.isGranted(PERMISSIONS)) {
            doLogin();
        } else {
            PermissionUtils.launchAppDetailsSettings();
            showToast("请开启权限!");
        }
    }

    /**
     * Fields are checked in order, and the first empty one gets focus and stops the login; all
     * values are trimmed, so whitespace alone counts as empty.
     */
    private void doLogin() {
        String storeCode = mEtStoreCode.getText().toString().trim();
        if (TextUtils.isEmpty(storeCode)) {
            showToast("门店编号不能为空!");
            mEtStoreCode.requestFocus();
            return;
        }
        String userName = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("用户名不能为空!");
            mEtUserName.requestFocus();
            return;
        }

        String pwd = mEtUserPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空!");
            mEtUserPwd.requestFocus();
            return;
        }

        // The request carries the lowercase hex MD5 of the trimmed password, not the text itself.
        pwd = EncryptUtils.encryptMD5ToString(pwd).toLowerCase();

        LoginReq req = new LoginReq(storeCode, userName, pwd);
        req.setType("admin");
        presenter.login(req);
    }

    @Override
    public void onLoginSuccess() {

        boolean rememberPwd = mCbRememberPwd.isChecked();
        SPUtils instance = SPUtils.getInstance();
        instance.put("RememberPwd", rememberPwd);

        String storeCode = mEtStoreCode.getText().toString().trim();
        String userName = mEtUserName.getText().toString().trim();
        // Values are read again from the fields, so the stored password is the trimmed text as
        // typed, not the digest sent in the request.
        String userPwd = mEtUserPwd.getText().toString().trim();

        instance.put("BrandCode", storeCode);
        instance.put("LoginUserName", userName);
        // the password is kept only while it is to be remembered
        if (rememberPwd) {
            instance.put("LoginUserPwd", userPwd);
        } else {
            instance.remove("LoginUserPwd");
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
