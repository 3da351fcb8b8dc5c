/*
 * Butter Knife view binder: bind builds a MemberEditActivity_ViewBinding for the activity and
 * returns it as the Unbinder that later releases the bound views.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MemberEditActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class MemberEditActivity_ViewBinder implements ViewBinder<MemberEditActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberEditActivity target, Object source) {
    return new MemberEditActivity_ViewBinding<>(target, finder, source);
  }
}
