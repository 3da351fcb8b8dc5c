/*
 * Returns a new SelectInProdActivity_ViewBinding from the target, the finder and the source on
 * each bind call. Calling unbind on the returned Unbinder releases those bindings.
 */
package com.zaldevex.agricultural.mobile.business.warehouse.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SelectInProdActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point; SelectInProdActivity_ViewBinding binds this screen's annotated views and
 * handlers.
 */
public final class SelectInProdActivity_ViewBinder implements ViewBinder<SelectInProdActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectInProdActivity target, Object source) {
    return new SelectInProdActivity_ViewBinding<>(target, finder, source);
  }
}
