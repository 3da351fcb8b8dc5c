package com.zaldevex.agricultural.mobile.business.supplier.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SupplierActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * Hands view binding for SupplierActivity to SupplierActivity_ViewBinding, which is returned as its Unbinder.
 */
public final class SupplierActivity_ViewBinder implements ViewBinder<SupplierActivity> {
  @Override
  public Unbinder bind(Finder finder, SupplierActivity target, Object source) {
    return new SupplierActivity_ViewBinding<>(target, finder, source);
  }
}
