/*
 * Connects a SupplierEditActivity to its views by constructing a SupplierEditActivity_ViewBinding
 * for the given target, finder and source and returning it as the Unbinder.
 */
package com.zaldevex.agricultural.mobile.business.supplier.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.SupplierEditActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class SupplierEditActivity_ViewBinder implements ViewBinder<SupplierEditActivity> {
    @Override
    public Unbinder bind(Finder finder, final SupplierEditActivity target, Object source) {
        return new SupplierEditActivity_ViewBinding<>(target, finder, source);
    }
}
