package com.zaldevex.agricultural.mobile.business.warehouse.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.InWarehouseActivity_ViewBinding;
import unnamed.r;

/**
 * Creates the ButterKnife binding for the target activity. The returned Unbinder releases the
 * views bound to it.
 */
public final class InWarehouseActivity_ViewBinder implements r<InWarehouseActivity> {
    @Override
    public Unbinder a(Finder finder, final InWarehouseActivity target, Object source) {
        return new InWarehouseActivity_ViewBinding<>(target, finder, source);
    }
}
