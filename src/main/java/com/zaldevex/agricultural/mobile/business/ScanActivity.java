/*
 * Hosts a barcode-library CaptureFragment that scans a code, hands the decoded text back to the
 * calling activity and then finishes. initData sets up a black toolbar and places the fragment in
 * the scan container, with scanCallback as its analyze callback. The options menu switches the
 * camera light through CodeUtils.isLightEnable. lightOn records the light's state so that
 * onDestroy can turn it off before the activity goes away.
 */
package com.zaldevex.agricultural.mobile.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 二维码扫描
 */

public class ScanActivity extends BaseActivity {

    /**
     * True only while the menu action has the light switched on. The toggle and onDestroy both
     * read it.
     */
    private boolean lightOn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "");
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

        // setFragmentArgs gives the fragment the custom scan_camera layout. The fragment is then
        // swapped into fl_scan, and any fragment already in that container is replaced.
        CaptureFragment fragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(fragment, R.layout.scan_camera);
        // The scan outcome reaches this activity only through this callback, and the callback is
        // what closes the screen.
        fragment.setAnalyzeCallback(scanCallback);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_scan, fragment)
                .commit();
    }

    /**
     * Both outcomes finish with RESULT_OK. The caller tells them apart by RESULT_TYPE: RESULT_SUCCESS
     * carries the decoded text, and RESULT_FAILED means failure with an empty RESULT_STRING.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            // The decoded text travels in the result Intent's extras under
            // CodeUtils.RESULT_STRING.
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            // A failed decode also ends the scan screen, so the user returns to the caller rather
            // than retrying here.
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        // The light is turned off only if this activity turned it on, so leaving the screen never
        // leaves the camera light lit.
        if (lightOn) {
            CodeUtils.isLightEnable(false);
            lightOn = false;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This toggles the light. From the initial false, the first tap enables it and sets
        // lightOn to true, and the next tap disables it. Returning true consumes the event, and
        // every other item goes to the superclass.
        if (item.getItemId() == R.id.action_light) {
            if (lightOn) {
                CodeUtils.isLightEnable(false);
                lightOn = false;
            } else {
                CodeUtils.isLightEnable(true);
                lightOn = true;
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
