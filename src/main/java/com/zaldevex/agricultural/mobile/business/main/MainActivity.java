/*
 * Hosts the home screen: three tabs swap a fragment in the fl_content container, and a fourth tab
 * opens OrderActivity. Back presses go first to the BaseFragment instances, then to a double-press
 * check that asks the presenter to log out. The SubmitView callbacks close out that logout:
 * success finishes and ends the process, while an error shows a dialog to force the exit or stay.
 */
package com.zaldevex.agricultural.mobile.business.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.base.BaseFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.ManageFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.WarehouseFragment;
import com.zaldevex.agricultural.mobile.business.order.act.OrderActivity;

import java.util.List;

import unnamed.LogoutPresenter;
import unnamed.SubmitContract;

public class MainActivity extends BaseActivity<LogoutPresenter> implements SubmitContract.SubmitView {

    /**
     * True for the three seconds after a first back press; a second press inside that window logs
     * out.
     */
    private boolean backPressedOnce = false;


    @BindViews({R.id.ll_manage_tab, R.id.ll_warehouse_tab, R.id.ll_mine_tab})
    public List<LinearLayout> mTabList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Selects the first tab, the manage tab, so its fragment is shown on start.
        onTabClick(mTabList.get(0));
    }

    @OnClick(R.id.ll_order_tab)
    public void orderClick() {
        startActivity(new Intent(this, OrderActivity.class));
    }

    @OnClick({R.id.ll_manage_tab, R.id.ll_warehouse_tab, R.id.ll_mine_tab})
    public void onTabClick(View v) {
        // Clicking the tab that is already selected does nothing, which also keeps its fragment
        // from being rebuilt.
        if (v.isSelected()) return;

        for (LinearLayout layout : mTabList) {
            boolean selected = layout.getId() == v.getId();
            if (layout.isSelected() != selected) {
                layout.setSelected(selected);
            }
        }
        int id = v.getId();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch (id) {
            case R.id.ll_manage_tab:
                // A fragment already held under the tag is reused and the transaction commits with
                // no operations. replace removes whatever else sits in fl_content, so the other
                // tabs' fragments are built anew when the user switches back to them.
                Fragment manageFragment = manager.findFragmentByTag("ManageFragment");
                if (manageFragment == null) {
                    manageFragment = ManageFragment.newInstance();
                    transaction.replace(R.id.fl_content, manageFragment, "ManageFragment");
                }

                break;
            case R.id.ll_warehouse_tab:
                Fragment warehouseFragment = manager.findFragmentByTag("WarehouseFragment");
                if (warehouseFragment == null) {
                    warehouseFragment = WarehouseFragment.newInstance();
                    transaction.replace(R.id.fl_content, warehouseFragment, "WarehouseFragment");
                }

                break;
            case R.id.ll_mine_tab:
                Fragment mineFragment = manager.findFragmentByTag("MineFragment");
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.replace(R.id.fl_content, mineFragment, "MineFragment");
                }
                break;
        }

        // Committed on every path, including the case where the fragment was reused and nothing
        // was queued.
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        // With no fragments attached, or none that consumes the press, the back press falls
        // through to the double-press exit.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            exitOnDoubleBack();
        } else {
            // a fragment that handles the back press itself stops it here
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
                    return;
                }
            }
            Log.e("Fire", "MainActivity:117行:");
            exitOnDoubleBack();
        }
    }


    /**
     * Logout succeeded: the activity is finished and the whole process is then ended with
     * System.exit.
     */
    @Override
    public void onSubmitSuccess() {
        super.finish();
        System.exit(0);
    }


    @Override
    public void showError(String message) {
        // cancelable(false) means only the two buttons close the dialog. Cancel just dismisses it,
        // while force exit finishes and ends the process even though logout failed.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("登出失败")
                .content(message)
                .positiveText("强制退出")
                .negativeText("取消")
                .cancelable(false).show();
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
                dialog.dismiss();
                finish();
                System.exit(0);
            }
        });
    }

    /**
     * The first press shows a hint and arms the flag, and a main-thread callback clears it after
     * 3000 ms. A second press must therefore come within three seconds to reach presenter.logout.
     */
    private void exitOnDoubleBack() {
        if (backPressedOnce) {
            presenter.logout();
            return;
        }

        showToast("再按一次退出!");
        backPressedOnce = true;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 3000);
    }

}
