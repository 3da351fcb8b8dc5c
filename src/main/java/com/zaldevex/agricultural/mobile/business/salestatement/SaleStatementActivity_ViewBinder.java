/*
 * Connects the sale statement screen to Butter Knife binding.
 */
package com.zaldevex.agricultural.mobile.business.salestatement;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SaleStatementActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that delegates this activity's view binding to SaleStatementActivity_ViewBinding.
 */
public final class SaleStatementActivity_ViewBinder implements ViewBinder<SaleStatementActivity> {
  @Override
  public Unbinder bind(Finder finder, final SaleStatementActivity target, Object source) {
    // Each call creates a new binding object, and the returned Unbinder is tied to this target.
    return new SaleStatementActivity_ViewBinding<>(target, finder, source);
  }
}
