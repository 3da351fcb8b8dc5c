package com.zaldevex.agricultural.mobile.business.order.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SettleAccountActivityBinder;
import unnamed.r;

public final class SettleAccountActivity_ViewBinder implements r<SettleAccountActivity> {
  @Override
  public Unbinder a(Finder finder, SettleAccountActivity target, Object source) {
    // Passes target, finder and source to SettleAccountActivityBinder and returns it as this
    // activity's Unbinder.
    return new SettleAccountActivityBinder<>(target, finder, source);
  }
}
