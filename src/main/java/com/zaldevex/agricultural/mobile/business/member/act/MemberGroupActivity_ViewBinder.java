/*
 * Butter Knife view binder: bind builds a MemberGroupActivity_ViewBinding for the activity and
 * returns it as the Unbinder that later releases the bound views.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MemberGroupActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class MemberGroupActivity_ViewBinder implements ViewBinder<MemberGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberGroupActivity target, Object source) {
    return new MemberGroupActivity_ViewBinding<>(target, finder, source);
  }
}
