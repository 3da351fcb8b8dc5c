package com.zaldevex.agricultural.mobile.business.supplier.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SupplierCategoryEditActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * Hands view binding for SupplierCategoryEditActivity to SupplierCategoryEditActivity_ViewBinding, which is
 * returned as its Unbinder.
 */
public final class SupplierCategoryEditActivity_ViewBinder implements ViewBinder<SupplierCategoryEditActivity> {
  @Override
  public Unbinder bind(Finder finder, SupplierCategoryEditActivity target, Object source) {
    return new SupplierCategoryEditActivity_ViewBinding<>(target, finder, source);
  }
}
