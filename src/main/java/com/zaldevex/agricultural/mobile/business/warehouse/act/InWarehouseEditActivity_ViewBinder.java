/*
 * Each bind call returns a new InWarehouseEditActivity_ViewBinding built from the target, the
 * finder and the source. Calling unbind on the returned Unbinder releases those bindings.
 */
package com.zaldevex.agricultural.mobile.business.warehouse.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.InWarehouseEditActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point; InWarehouseEditActivity_ViewBinding binds this screen's annotated views and
 * handlers.
 */
public final class InWarehouseEditActivity_ViewBinder implements ViewBinder<InWarehouseEditActivity> {
  @Override
  public Unbinder bind(Finder finder, InWarehouseEditActivity target, Object source) {
    return new InWarehouseEditActivity_ViewBinding<>(target, finder, source);
  }
}
