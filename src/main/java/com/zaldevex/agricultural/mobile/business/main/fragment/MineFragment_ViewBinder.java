/*
 * Creates a MineFragment_ViewBinding for a MineFragment, binding its store labels and row click
 * handlers; the returned Unbinder releases those bindings.
 */
package com.zaldevex.agricultural.mobile.business.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MineFragment_ViewBinding;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment> {
  @Override
  public Unbinder bind(Finder finder, com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment target, Object source) {
    return new MineFragment_ViewBinding<>(target, finder, source);
  }
}
