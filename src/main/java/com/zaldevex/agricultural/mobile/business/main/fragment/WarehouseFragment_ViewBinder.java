/*
 * Butter Knife view binder for WarehouseFragment: bind passes the target, finder and source to a
 * new WarehouseFragment_ViewBinding and returns it as the Unbinder.
 */
package com.zaldevex.agricultural.mobile.business.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.WarehouseFragment_ViewBinding;
import butterknife.internal.ViewBinder;

public final class WarehouseFragment_ViewBinder implements ViewBinder<WarehouseFragment> {
  @Override
  public Unbinder bind(Finder finder, WarehouseFragment target, Object source) {
    return new WarehouseFragment_ViewBinding<>(target, finder, source);
  }
}
