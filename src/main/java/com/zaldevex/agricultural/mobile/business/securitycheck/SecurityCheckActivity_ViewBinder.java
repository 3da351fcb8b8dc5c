/*
 * Connects the security check screen to Butter Knife binding.
 */
package com.zaldevex.agricultural.mobile.business.securitycheck;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SecurityCheckActivity_ViewBinding;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that delegates this activity's view binding to SecurityCheckActivity_ViewBinding.
 */
public final class SecurityCheckActivity_ViewBinder implements ViewBinder<SecurityCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, final SecurityCheckActivity target, Object source) {
    // Each call creates a new binding object, and the returned Unbinder is tied to this target.
    return new SecurityCheckActivity_ViewBinding<>(target, finder, source);
  }
}
