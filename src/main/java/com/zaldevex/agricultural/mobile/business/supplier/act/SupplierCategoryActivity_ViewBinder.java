package com.zaldevex.agricultural.mobile.business.supplier.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SupplierCategoryBinding;
import butterknife.internal.ViewBinder;

/**
 * Hands view binding for SupplierCategoryActivity to SupplierCategoryBinding, which is returned as
 * its Unbinder.
 */
public final class SupplierCategoryActivity_ViewBinder implements ViewBinder<SupplierCategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, SupplierCategoryActivity target, Object source) {
    return new SupplierCategoryBinding<>(target, finder, source);
  }
}
