package com.zaldevex.agricultural.mobile.business.member.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MemberEditActivityBinder;
import unnamed.r;

/**
 * Creates the view binding for MemberEditActivity from the given finder and source.
 */
public final class MemberEditActivity_ViewBinder implements r<MemberEditActivity> {
  @Override
  public Unbinder a(Finder finder, MemberEditActivity target, Object source) {
    return new MemberEditActivityBinder<>(target, finder, source);
  }
}
