package com.zaldevex.agricultural.mobile.business.member.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MemberActivityBinder;
import unnamed.r;

/**
 * Creates the binder that attaches the annotated views to this activity.
 */
public final class MemberActivity_ViewBinder implements r<MemberActivity> {
  @Override
  public Unbinder a(Finder finder, MemberActivity target, Object source) {
    return new MemberActivityBinder<>(target, finder, source);
  }
}
