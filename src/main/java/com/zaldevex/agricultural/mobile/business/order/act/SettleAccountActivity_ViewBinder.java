package com.zaldevex.agricultural.mobile.business.order.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SettleAccountActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class SettleAccountActivity_ViewBinder implements ViewBinder<SettleAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SettleAccountActivity target, Object source) {
    // Passes target, finder and source to SettleAccountActivity_ViewBinding and returns it as this
    // activity's Unbinder.
    return new SettleAccountActivity_ViewBinding<>(target, finder, source);
  }
}
