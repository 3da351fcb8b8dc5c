package com.zaldevex.agricultural.mobile.business.prodtypein;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.ProdTypeinActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for ProdTypeinActivity. The returned ProdTypeinActivity_ViewBinding holds the view
 * bindings.
 */
public final class ProdTypeinActivity_ViewBinder implements ViewBinder<ProdTypeinActivity> {
  @Override
  public Unbinder bind(Finder finder, ProdTypeinActivity target, Object source) {
    return new ProdTypeinActivity_ViewBinding<>(target, finder, source);
  }
}
