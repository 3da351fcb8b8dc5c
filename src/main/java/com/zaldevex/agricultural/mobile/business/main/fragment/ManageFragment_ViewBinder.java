/*
 * Builds a ManageFragment_ViewBinding for a ManageFragment so its statistic labels and
 * entry-button click handlers get bound; the returned Unbinder releases them.
 */
package com.zaldevex.agricultural.mobile.business.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.ManageFragment_ViewBinding;
import butterknife.internal.ViewBinder;

public final class ManageFragment_ViewBinder implements ViewBinder<com.zaldevex.agricultural.mobile.business.main.fragment.ManageFragment> {
  @Override
  public Unbinder bind(Finder finder, com.zaldevex.agricultural.mobile.business.main.fragment.ManageFragment target, Object source) {
    return new ManageFragment_ViewBinding<>(target, finder, source);
  }
}
