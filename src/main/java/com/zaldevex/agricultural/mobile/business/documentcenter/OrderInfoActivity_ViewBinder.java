/*
 * ButterKnife view binder for OrderInfoActivity. bind returns an OrderInfoActivity_ViewBinding for
 * the target and source as the Unbinder.
 */
package com.zaldevex.agricultural.mobile.business.documentcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.OrderInfoActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class OrderInfoActivity_ViewBinder implements ViewBinder<OrderInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderInfoActivity target, Object source) {
    return new OrderInfoActivity_ViewBinding<>(target, finder, source);
  }
}
