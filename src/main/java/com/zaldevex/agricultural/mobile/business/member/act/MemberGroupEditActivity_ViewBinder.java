/*
 * Butter Knife view binder: bind builds a MemberGroupEditActivity_ViewBinding for the activity and
 * returns it as the Unbinder that later releases the bound views.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MemberGroupEditActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class MemberGroupEditActivity_ViewBinder implements ViewBinder<MemberGroupEditActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberGroupEditActivity target, Object source) {
    return new MemberGroupEditActivity_ViewBinding<>(target, finder, source);
  }
}
