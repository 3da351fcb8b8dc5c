/*
 * Butter Knife view binder for MemberActivity: bind returns a new MemberActivity_ViewBinding,
 * built from the target, finder and source, as the Unbinder.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MemberActivity_ViewBinding;
import butterknife.internal.ViewBinder;

public final class MemberActivity_ViewBinder implements ViewBinder<MemberActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberActivity target, Object source) {
    return new MemberActivity_ViewBinding<>(target, finder, source);
  }
}
