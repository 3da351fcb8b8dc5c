package com.zaldevex.agricultural.mobile.business.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MineFragmentBinder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment> {
  @Override
  public Unbinder bind(Finder finder, com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment target, Object source) {
    return new MineFragmentBinder<>(target, finder, source);
  }
}
