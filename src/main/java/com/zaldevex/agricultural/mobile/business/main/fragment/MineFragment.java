/*
 * Shows store details, the app version and a service hotline, and handles three actions: dialing
 * the hotline, checking for an upgrade and showing an official-account image that can be saved to
 * the album. The store is loaded through the presenter when listeners are set up, and showOffice
 * fills in the name and address. Dialing needs the phone permission group. A missing grant is
 * requested from this fragment, and the result handler retries with the number still on screen.
 */
package com.zaldevex.agricultural.mobile.business.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseFragment;
import com.zaldevex.agricultural.mobile.entity.Office;
import com.tencent.bugly.beta.Beta;

import unnamed.ImageSaver;
import unnamed.OfficeContract;
import unnamed.PermissionGroups;
import unnamed.StoreInfoPresenter;

public class MineFragment extends BaseFragment<StoreInfoPresenter> implements OfficeContract.OfficeView {

    /**
     * Request code checked in onRequestPermissionsResult; it only has to be unique among this
     * fragment's own requests.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    @BindView(R.id.tv_shop_name)
    public TextView mTvShopName;
    @BindView(R.id.tv_shop_address)
    public TextView mTvShopAddress;
    @BindView(R.id.tv_version_name)
    public TextView mTvVersionName;
    @BindView(R.id.tv_customer_service_mobile)
    public TextView mTvCustomerServiceMobile;


    public MineFragment() {
        // Required empty public constructor
    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        createComponent().injectMineFragment(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The version name comes from the installed package and is prefixed with a fixed label.
        mTvVersionName.setText("当前版本:" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter.loadStore();
    }


    @Override
    public void showOffice(Office office) {
        mTvShopName.setText(office.getName());
        mTvShopAddress.setText(office.getAddress());
    }

    @OnClick({R.id.ll_service_hotline, R.id.ll_version_update, R.id.ll_about_me})
    public void onViewClicked(View view) {
        // The three clickable rows share one handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_service_hotline:
                String phone = mTvCustomerServiceMobile.getText().toString();
                callPhone(phone);
                break;
            case R.id.ll_version_update:
                Beta.checkUpgrade();
                break;
            case R.id.ll_about_me:
                showOfficialAccountDialog();
                break;
        }
    }

    private void showOfficialAccountDialog() {

        // The layout's root must be an ImageView, since it is cast directly and later read for its
        // bitmap.
        ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.dialog_weixin_official_account, null);

        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title("微信公众号")
                .customView(view, true)
                .positiveText("保存至相册")
                .negativeText("关闭").show();
        MDButton positive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negative = dialog.getActionButton(DialogAction.NEGATIVE);

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the drawable set in the layout is a BitmapDrawable. The save result only
                // decides which toast is shown, and the dialog closes either way.
                Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                boolean savePhotoToAlbum = ImageSaver.saveToAlbum(bitmap, "示例公众号");
                showToast(savePhotoToAlbum ? "保存成功!" : "保存失败!");
                dialog.dismiss();
            }
        });
    }

    private void callPhone(String phone) {
        // Hyphens are stripped before the number goes into the tel: URI, so a shown "12-34"
        // becomes "1234".
        phone = phone.replaceAll("-", "");
        String[] permissions = new String[]{PermissionConstants.PHONE};
        if (!PermissionUtils.isGranted(permissions)) {
            // The fragment's own requestPermissions is used so the result is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(PermissionGroups.declared(permissions), REQUEST_CALL_PHONE);
        } else {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent();
            // 设置拨打电话的动作
            intent.setAction(Intent.ACTION_DIAL);
            // 设置拨打电话的号码
            intent.setData(Uri.parse("tel:" + phone));
            // 开启Activity
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CALL_PHONE) {
            return;
        }
        // The number is read again from the TextView because the stripped value was not kept.
        // callPhone strips it again and, with the grant now present, dials.
        if (PermissionUtils.isGranted(PermissionConstants.PHONE)) {
            callPhone(mTvCustomerServiceMobile.getText().toString());
        } else {
            PermissionUtils.launchAppDetailsSettings();
            showToast("请开启权限!");
        }
    }


}
