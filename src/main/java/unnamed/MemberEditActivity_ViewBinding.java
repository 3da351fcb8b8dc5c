/*
 * Wires MemberEditActivity's layout to its fields and click methods, and undoes that wiring in
 * unbind. The constructor lets the base binding run first, then looks up each view by id, stores
 * it on the activity, and attaches a debouncing click listener that calls back into the activity.
 * Views that only take clicks are kept in this class's fields, because the activity holds no
 * reference to them and unbind still needs them to remove listeners. unbind must follow a
 * completed constructor, and it clears the activity's fields as well as its own.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.member.act.MemberEditActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Keeps each clickable view so unbind can remove its listener. unbind must run only once, because
 * a second call hits null fields.
 */
public class MemberEditActivity_ViewBinding<T extends MemberEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * This is the same view object as target.mIvHeadPortrait. It is kept separately because unbind
   * nulls the activity field before it detaches this listener.
   */
  private View portraitView;

  private View credentialsPhotoView;

  /**
   * This view has no matching activity field, so this is the only reference unbind can use to
   * detach it.
   */
  private View takePhotoIdcardView;

  private View memberGroupView;

  private View saveButton;

  public MemberEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The description string names both the field and the click method, so a missing view is
    // reported for both.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'addHeadPortrait'");
    // castView type-checks the view that was already found, so the field and the listener share
    // one lookup. A view that is not an ImageView fails the binding here.
    target.mIvHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    portraitView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // addHeadPortrait once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addHeadPortrait();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_credentials_photo, "field 'mIvCredentialsPhoto' and method 'addCredentialsPhoto'");
    target.mIvCredentialsPhoto = finder.castView(view, R.id.iv_credentials_photo, "field 'mIvCredentialsPhoto'", ImageView.class);
    credentialsPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCredentialsPhoto();
      }
    });
    // The text inputs get no listeners, so the activity field is the only thing unbind has to
    // clear for each of them.
    target.mEtCustomerName = finder.findRequiredViewAsType(source, R.id.et_customer_name, "field 'mEtCustomerName'", EditText.class);
    target.mEtCustomerTel = finder.findRequiredViewAsType(source, R.id.et_customer_tel, "field 'mEtCustomerTel'", EditText.class);
    target.mEtCredentialsNo = finder.findRequiredViewAsType(source, R.id.et_credentials_no, "field 'mEtCredentialsNo'", EditText.class);
    target.mEtAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtRemarks = finder.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mTvMemberGroup = finder.findRequiredViewAsType(source, R.id.tv_member_group, "field 'mTvMemberGroup'", TextView.class);
    // This view has no field. It is a second trigger for addCredentialsPhoto, alongside
    // iv_credentials_photo.
    view = finder.findRequiredView(source, R.id.iv_take_photo_idcard, "method 'addCredentialsPhoto'");
    takePhotoIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCredentialsPhoto();
      }
    });
    // The whole ll_member_group row opens group selection. Its text is shown through
    // mTvMemberGroup, bound above.
    view = finder.findRequiredView(source, R.id.ll_member_group, "method 'selectGroups'");
    memberGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGroups();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'saveMemberClick'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveMemberClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind(), so the view fields can still be cleared after
    // it.
    MemberEditActivity target = this.target;

    super.unbind();

    target.mIvHeadPortrait = null;
    target.mIvCredentialsPhoto = null;
    target.mEtCustomerName = null;
    target.mEtCustomerTel = null;
    target.mEtCredentialsNo = null;
    target.mEtAddress = null;
    target.mEtRemarks = null;
    target.mTvMemberGroup = null;

    // Removing each listener drops the anonymous class that holds the activity. Nulling the field
    // then releases the view.
    portraitView.setOnClickListener(null);
    portraitView = null;

    credentialsPhotoView.setOnClickListener(null);
    credentialsPhotoView = null;

    takePhotoIdcardView.setOnClickListener(null);
    takePhotoIdcardView = null;

    memberGroupView.setOnClickListener(null);
    memberGroupView = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
