package com.zaldevex.agricultural.mobile.business.warehouse.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import butterknife.internal.ViewBinder;
import unnamed.WarningActivity_ViewBinding;

/**
 * ButterKnife entry point; WarningActivity_ViewBinding binds this screen's annotated views and
 * handlers.
 */
public final class WarningActivity_ViewBinder implements ViewBinder<WarningActivity> {
  @Override
  public Unbinder bind(Finder finder, WarningActivity target, Object source) {
    return new WarningActivity_ViewBinding<>(target, finder, source);
  }
}
