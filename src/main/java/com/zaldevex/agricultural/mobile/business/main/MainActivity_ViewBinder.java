package com.zaldevex.agricultural.mobile.business.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MainActivityBinder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<com.zaldevex.agricultural.mobile.business.main.MainActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zaldevex.agricultural.mobile.business.main.MainActivity target, Object source) {
    return new MainActivityBinder<>(target, finder, source);
  }
}
