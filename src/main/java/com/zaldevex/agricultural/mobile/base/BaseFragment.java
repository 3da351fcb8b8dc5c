/*
 * Fragment counterpart of BaseActivity with the same init sequence, spread over the fragment
 * lifecycle. The host is captured in onAttach, the view is inflated and bound in onCreateView, and
 * the subclass hooks and presenter attach run in onViewCreated. Toasts, errors and the loading
 * dialog are all forwarded to the host BaseActivity. Bindings end with the view in onDestroyView,
 * while the presenter is detached only in onDestroy.
 */
package com.zaldevex.agricultural.mobile.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldevex.agricultural.mobile.App;

import unnamed.FragmentComponent;
import unnamed.FragmentInjector;
import unnamed.FragmentModule;
import unnamed.MvpPresenter;
import unnamed.MvpView;

/**
 * Common fragment setup: layout, view binding, injection and presenter attach. Messages and the
 * loading dialog go through the hosting BaseActivity.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment implements MvpView {

    public P presenter;

    public Toolbar mToolbar;

    /**
     * Set in onAttach; the forwarding methods below depend on it, so they need the fragment to be
     * attached.
     */
    protected BaseActivity activity;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context fails this cast.
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // As in BaseActivity, the presenter must be set by the end of initViews. If the view is
        // recreated while the fragment lives, attachView runs again with no detach in between.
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
     * Called by MainActivity on a back press; true means the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Uses the same parent component as BaseActivity.createComponent, so App.onCreate must have
     * run.
     */
    public FragmentInjector createComponent() {
        return FragmentComponent.newBuilder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build();
    }

    @Override
    public void showToast(CharSequence msg) {
        activity.showToast(msg);
    }

    @Override
    public void showLoading(CharSequence msg, boolean canCancel) {
        activity.showLoading(msg, canCancel);
    }

    @Override
    public void showError(CharSequence msg) {
        activity.showError(msg);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void onDestroyView() {
        // Unbinding here drops references to views destroyed along with this view, while the
        // fragment itself may live on.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
