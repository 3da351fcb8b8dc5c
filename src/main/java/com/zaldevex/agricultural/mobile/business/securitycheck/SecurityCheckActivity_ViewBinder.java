package com.zaldevex.agricultural.mobile.business.securitycheck;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SecurityCheckBinding;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that delegates this activity's view binding to SecurityCheckBinding.
 */
public final class SecurityCheckActivity_ViewBinder implements ViewBinder<SecurityCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, final SecurityCheckActivity target, Object source) {
    return new SecurityCheckBinding<>(target, finder, source);
  }
}
