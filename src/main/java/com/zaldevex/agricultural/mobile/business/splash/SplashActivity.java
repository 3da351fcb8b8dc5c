/*
 * Shows the splash layout, then after a two-second delay opens the login screen and finishes
 * itself.
 */
package com.zaldevex.agricultural.mobile.business.splash;

import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.business.login.LoginActivity;

public class SplashActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        super.initData();
        handler = new Handler();
        // Open the login screen after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                // Finishing takes the splash off the back stack, so pressing Back on the login
                // screen does not return here.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing every pending callback stops the delayed launch from opening the login
            // screen after this activity is already destroyed, for example when the user leaves
            // within the two seconds.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
