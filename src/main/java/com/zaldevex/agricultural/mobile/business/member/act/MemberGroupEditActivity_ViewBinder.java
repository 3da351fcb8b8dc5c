package com.zaldevex.agricultural.mobile.business.member.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import unnamed.MemberGroupEditActivityBinding;
import unnamed.r;

/**
 * Creates the view binding for MemberGroupEditActivity from the given finder and source.
 */
public final class MemberGroupEditActivity_ViewBinder implements r<MemberGroupEditActivity> {
  @Override
  public Unbinder a(Finder finder, MemberGroupEditActivity target, Object source) {
    return new MemberGroupEditActivityBinding<>(target, finder, source);
  }
}
