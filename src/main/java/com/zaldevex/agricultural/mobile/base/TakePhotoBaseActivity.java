/*
 * Forwards the create, save-state and activity-result calls to one TakePhoto created on demand,
 * which reports back through the TakeResultListener methods here. Subclasses override takeSuccess
 * to use the photo, while failures become toasts.
 */
package com.zaldevex.agricultural.mobile.base;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import unnamed.MvpPresenter;

/**
 * Hands the activity's lifecycle to TakePhoto and receives its results.
 */
public abstract class TakePhotoBaseActivity<P extends MvpPresenter> extends BaseActivity<P> implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so TakePhoto has its saved state before BaseActivity runs
        // initViews and the other hooks.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first; super then passes it on to any other handlers.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        // Created on first use, with this activity as both host and listener.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
