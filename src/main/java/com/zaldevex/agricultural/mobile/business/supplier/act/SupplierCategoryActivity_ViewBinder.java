package com.zaldevex.agricultural.mobile.business.supplier.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SupplierCategoryActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * Hands view binding for SupplierCategoryActivity to SupplierCategoryActivity_ViewBinding, which is returned as
 * its Unbinder.
 */
public final class SupplierCategoryActivity_ViewBinder implements ViewBinder<SupplierCategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, SupplierCategoryActivity target, Object source) {
    return new SupplierCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
