/*
 * ButterKnife view binder for DocumentCenterActivity. bind creates a
 * DocumentCenterActivity_ViewBinding for the target and source and returns it as the Unbinder for
 * those bindings.
 */
package com.zaldevex.agricultural.mobile.business.documentcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.DocumentCenterActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class DocumentCenterActivity_ViewBinder implements ViewBinder<DocumentCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, DocumentCenterActivity target, Object source) {
    return new DocumentCenterActivity_ViewBinding<>(target, finder, source);
  }
}
