/*
 * Binds MemberGroupActivity's single list view after the base binding and clears it on unbind. No
 * click listeners are attached, so this class keeps no views of its own.
 */
package unnamed;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

/**
 * Binds the member group list. Binding fails if rcv_member_group is absent or is not a
 * PullDownRcv.
 */
public class MemberGroupActivity_ViewBinding<T extends MemberGroupActivity> extends BaseActivity_ViewBinding<T> {

  public MemberGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRcvMg = finder.findRequiredViewAsType(source, R.id.rcv_member_group, "field 'mRcvMg'", PullDownRcv.class);
  }

  @Override
  public void unbind() {
    // This is read before super.unbind(), so the field can be cleared whatever the base class does
    // with this.target.
    MemberGroupActivity target = this.target;

    super.unbind();

    // Cleared after super.unbind() so the activity no longer holds the list.
    target.mRcvMg = null;
  }
}
