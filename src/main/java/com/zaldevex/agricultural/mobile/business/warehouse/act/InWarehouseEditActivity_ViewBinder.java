package com.zaldevex.agricultural.mobile.business.warehouse.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.InWarehouseEditActivityBinding;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point; InWarehouseEditActivityBinding binds this screen's annotated views and
 * handlers.
 */
public final class InWarehouseEditActivity_ViewBinder implements ViewBinder<InWarehouseEditActivity> {
  @Override
  public Unbinder bind(Finder finder, InWarehouseEditActivity target, Object source) {
    return new InWarehouseEditActivityBinding<>(target, finder, source);
  }
}
