/*
 * Creates a MainActivity_ViewBinding for the given MainActivity, which binds its tab views and
 * click handlers and returns the Unbinder that releases them.
 */
package com.zaldevex.agricultural.mobile.business.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MainActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<com.zaldevex.agricultural.mobile.business.main.MainActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zaldevex.agricultural.mobile.business.main.MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
