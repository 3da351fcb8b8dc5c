package com.zaldevex.agricultural.mobile.business.order.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SettleAccountActivityBinder;
import butterknife.internal.ViewBinder;

public final class SettleAccountActivity_ViewBinder implements ViewBinder<SettleAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SettleAccountActivity target, Object source) {
    // Passes target, finder and source to SettleAccountActivityBinder and returns it as this
    // activity's Unbinder.
    return new SettleAccountActivityBinder<>(target, finder, source);
  }
}
