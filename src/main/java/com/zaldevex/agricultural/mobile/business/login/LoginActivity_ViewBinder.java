/*
 * Binds the annotated views and click handlers of a LoginActivity by building a
 * LoginActivity_ViewBinding for it, whose returned Unbinder releases those bindings.
 */
package com.zaldevex.agricultural.mobile.business.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.LoginActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<com.zaldevex.agricultural.mobile.business.login.LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zaldevex.agricultural.mobile.business.login.LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
