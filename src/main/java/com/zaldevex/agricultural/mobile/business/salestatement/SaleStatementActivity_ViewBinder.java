package com.zaldevex.agricultural.mobile.business.salestatement;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SaleStatementBinding;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that delegates this activity's view binding to SaleStatementBinding.
 */
public final class SaleStatementActivity_ViewBinder implements ViewBinder<SaleStatementActivity> {
  @Override
  public Unbinder bind(Finder finder, final SaleStatementActivity target, Object source) {
    return new SaleStatementBinding<>(target, finder, source);
  }
}
