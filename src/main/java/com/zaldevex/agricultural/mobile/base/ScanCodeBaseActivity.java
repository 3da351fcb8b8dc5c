/*
 * Screens call startScan, and onActivityResult filters what comes back. Only this request code,
 * RESULT_OK and a non-null bundle get through, and then the library's result type chooses between
 * onScanResult and a failure toast.
 */
package com.zaldevex.agricultural.mobile.base;

import android.content.Intent;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zaldevex.agricultural.mobile.business.ScanActivity;

import unnamed.MvpPresenter;

/**
 * Opens ScanActivity and hands a decoded code to onScanResult.
 */
public abstract class ScanCodeBaseActivity<P extends MvpPresenter> extends BaseActivity<P> {

    /**
     * Identifies this screen's scan request among activity results, so subclasses must not reuse
     * 100 for their own requests.
     */
    private static final int REQUEST_SCAN = 100;

    protected void startScan() {
        startActivityForResult(new Intent(this, ScanActivity.class), REQUEST_SCAN);
    }

    protected abstract void onScanResult(String result);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or another request's result is ignored silently, after super has
        // already seen it.
        if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
            onScanResult(bundle.getString(CodeUtils.RESULT_STRING));
        } else {
            showToast("解析二维码失败");
        }
    }
}
