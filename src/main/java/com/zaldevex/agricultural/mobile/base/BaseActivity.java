/*
 * Base for MVP screens. onCreate runs a fixed sequence: set the layout, bind views with
 * ButterKnife, run the subclass view setup, attach the presenter, then run the data and listener
 * hooks; onDestroy releases the dialog, presenter and bindings. Subclasses build their injection
 * graph from the App's component through createComponent. They also get toolbar wiring, toasts,
 * errors and one reusable loading dialog. BaseFragment forwards its messages here, so this class
 * draws that UI for fragments too.
 */
package com.zaldevex.agricultural.mobile.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.zaldevex.agricultural.mobile.App;
import com.zhy.autolayout.AutoLayoutActivity;

import gusi.loadingdialog.LoadingView;

import unnamed.ActivityComponent;
import unnamed.ActivityInjector;
import unnamed.ActivityModule;
import unnamed.MvpPresenter;
import unnamed.MvpView;

/**
 * Common screen setup: layout, view binding, injection, presenter attach, toolbar, toasts and a
 * loading dialog.
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AutoLayoutActivity implements MvpView {

    /**
     * Must be assigned before initViews returns to be attached, since onCreate checks it only
     * once, right after initViews.
     */
    public P presenter;

    public Toolbar mToolbar;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Created on the first showLoading call and reused for every later one.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is inflated.
        unbinder = ButterKnife.bind(this);
        initViews();
        // Attached after initViews so views are bound first, and before initData so data loading
        // can already call back into this view.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
        initListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * The activity component takes the application component as its parent, so App.onCreate must
     * have run before this is called.
     */
    public ActivityInjector createComponent() {
        return ActivityComponent.newBuilder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build();
    }

    /**
     * A null toolbar is ignored. The title goes through the ActionBar when setSupportActionBar
     * yields one, and otherwise straight onto the toolbar.
     */
    public void initToolbar(Toolbar toolbar, boolean showBack, String title) {
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        } else {
            toolbar.setTitle(title);
        }
        // Navigation icon clicks go back, the same as the home item handled in
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        // The cast selects the CharSequence overload; without it this method would call itself
        // forever.
        showToast((CharSequence) msg);
    }

    @Override
    public void showLoading(CharSequence msg, boolean canCancel) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // The content is rebuilt on every call, so a second call while the dialog is showing swaps
        // in the new message without opening a second dialog.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The layout gets 16dp of padding on all sides, and the text gets half of that, 8dp, above
        // it to separate it from the LoadingView.
        int padding = SizeUtils.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        // ARGB with alpha 0xcc (204 of 255), so the background is about 80% opaque black.
        layout.setBackgroundColor(0xcc000000);
        layout.addView(new LoadingView(this, SizeUtils.dp2px(32), Color.WHITE));
        TextView textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setText(msg);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        loadingDialog.setContentView(layout);
        // canCancel governs only the back key; taps outside never dismiss the dialog.
        loadingDialog.setCancelable(canCancel);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showError(CharSequence msg) {
        // A null message stays null when it passes to the String overload.
        showError(msg == null ? null : msg.toString());
    }

    public void showError(String msg) {
        // Any loading dialog is hidden first, so an error always ends a pending loading state.
        hideLoading();
        showToast((CharSequence) msg);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
