/*
 * Binds MemberActivity's search widget, its text input and its member list onto the activity's
 * fields. There are no click handlers, so unbind only has to clear those three fields after the
 * base class unbinds.
 */
package unnamed;

import android.widget.EditText;

import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.member.act.MemberActivity;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

/**
 * Binds MemberActivity's views. findRequiredViewAsType throws if an id is absent or has another
 * type.
 */
public class MemberActivity_ViewBinding<T extends MemberActivity> extends BaseActivity_ViewBinding<T> {

  public MemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    // Found by id in source independently of mSearchView, so this id must already be in the
    // inflated hierarchy when the binding is constructed.
    target.mEtSearchInput = finder.findRequiredViewAsType(source, R.id.searchTextView, "field 'mEtSearchInput'", EditText.class);
    // PullDownRcv is the required type; the lookup fails if the view at rcv_member is of another
    // class.
    target.mRcvMember = finder.findRequiredViewAsType(source, R.id.rcv_member, "field 'mRcvMember'", PullDownRcv.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so the clearing below does not depend on
    // this.target afterwards.
    MemberActivity target = this.target;

    super.unbind();

    target.mSearchView = null;
    target.mEtSearchInput = null;
    target.mRcvMember = null;
  }
}
