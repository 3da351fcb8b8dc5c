/*
 * Connects an InWarehouseActivity to its views by constructing an InWarehouseActivity_ViewBinding
 * for the given target, finder and source and returning it as the Unbinder.
 */
package com.zaldevex.agricultural.mobile.business.warehouse.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.InWarehouseActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class InWarehouseActivity_ViewBinder implements ViewBinder<InWarehouseActivity> {
    @Override
    public Unbinder bind(Finder finder, final InWarehouseActivity target, Object source) {
        return new InWarehouseActivity_ViewBinding<>(target, finder, source);
    }
}
