package com.zaldevex.agricultural.mobile.business.order.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.OrderActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class OrderActivity_ViewBinder implements ViewBinder<OrderActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderActivity target, Object source) {
    // Passes target, finder and source to OrderActivity_ViewBinding and returns it as this activity's
    // Unbinder.
    return new OrderActivity_ViewBinding<>(target, finder, source);
  }
}
