/*
 * Connects SettleAccountActivity to its checkout layout. The constructor fills eight activity
 * fields: the scroll container, member name, mobile and ID card, pay mode name, order item list,
 * total amount and privilege. It then attaches debounced click handlers that call confirmPay,
 * loginMember and selectPayMode. Those three views are held in this binding only so unbind can
 * detach their listeners. Unbind calls the base class first, then clears the activity fields, then
 * clears each listener before dropping its view.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.order.act.SettleAccountActivity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds SettleAccountActivity's views and the confirm-pay, member-login and pay-mode click
 * handlers, and removes them again in unbind.
 */
public class SettleAccountActivity_ViewBinding<T extends SettleAccountActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * All three are set in the constructor and nulled in unbind, so a listener can be removed only
     * while its field is non-null.
     */
    private View confirmPayView;
    private View loginMemberView;
    private View selectPayModeView;

    /**
     * If a lookup fails, the exception stops the constructor at that point, so any later fields
     * and listeners are never set.
     */
    public SettleAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // string names the field or method in that error.
        target.mNsv = finder.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
        // tvMemberName has no m prefix, unlike the other fields; the string passed here must match
        // the field name as it stands.
        target.tvMemberName = finder.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
        target.mTvMemberMobile = finder.findRequiredViewAsType(source, R.id.tv_member_mobile, "field 'mTvMemberMobile'", TextView.class);
        target.mTvMemberIdCard = finder.findRequiredViewAsType(source, R.id.tv_member_id_card, "field 'mTvMemberIdCard'", TextView.class);
        target.mTvPayModeName = finder.findRequiredViewAsType(source, R.id.tv_pay_mode_name, "field 'mTvPayModeName'", TextView.class);
        target.mRcvOrderItem = finder.findRequiredViewAsType(source, R.id.rcv_order_item, "field 'mRcvOrderItem'", RecyclerView.class);
        target.mTvAllAmt = finder.findRequiredViewAsType(source, R.id.tv_all_amt, "field 'mTvAllAmt'", TextView.class);
        target.mTvPrivilege = finder.findRequiredViewAsType(source, R.id.tv_privilege, "field 'mTvPrivilege'", TextView.class);
        // The clickable views are kept in fields only so unbind can clear their listeners.
        confirmPayView = finder.findRequiredView(source, R.id.tv_confirm_pay, "method 'confirmPay'");
        // Each handler captures target, so the activity stays reachable until the listener is
        // cleared.
        confirmPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked View is ignored; each handler calls its activity method with no
                // arguments.
                target.confirmPay();
            }
        });
        // cl_login_member and ll_select_pay_mode are looked up only for their click handlers; the
        // activity holds no field for either.
        loginMemberView = finder.findRequiredView(source, R.id.cl_login_member, "method 'loginMember'");
        loginMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loginMember();
            }
        });
        selectPayModeView = finder.findRequiredView(source, R.id.ll_select_pay_mode, "method 'selectPayMode'");
        selectPayModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPayMode();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read before super.unbind(), so the activity fields can still be nulled after
        // the base class has run.
        T target = this.target;

        super.unbind();

        // These assignments need the local target, which still points to the activity after the
        // base unbind.
        target.mNsv = null;
        target.tvMemberName = null;
        target.mTvMemberMobile = null;
        target.mTvMemberIdCard = null;
        target.mTvPayModeName = null;
        target.mRcvOrderItem = null;
        target.mTvAllAmt = null;
        target.mTvPrivilege = null;

        // Listeners are removed before the references are dropped. A second unbind call would hit
        // a null field here and throw NullPointerException.
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;
        loginMemberView.setOnClickListener(null);
        loginMemberView = null;
        selectPayModeView.setOnClickListener(null);
        selectPayModeView = null;
    }
}
