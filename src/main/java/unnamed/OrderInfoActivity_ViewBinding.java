/*
 * Binds OrderInfoActivity's order detail screen: the payment summary text, the item list, the
 * order metadata, and three action buttons for reprinting, refunding and clearing the account.
 * After the base binding, each view is looked up by id and stored on the activity. Each button
 * also gets a debouncing listener that calls the matching activity method. unbind takes the
 * target, runs the base unbind, nulls all twelve activity fields, then detaches the three
 * listeners. The text and list fields are bound before any listener, so a bad id among them leaves
 * no listener attached.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.documentcenter.OrderInfoActivity;
import com.zaldevex.agricultural.mobile.widget.MaxHeightRcv;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the order detail views and three buttons onto the activity's fields. The button views are
 * also kept here so unbind can detach their listeners.
 */
public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * unbind nulls the activity's button fields first, so these copies are what it uses afterwards
     * to reach the same button objects.
     */
    private View btnAgainPrintView;
    private View btnRefundView;
    private View btnClearAccountView;

    public OrderInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType throws if an id is missing or has another type. The quoted text
        // names the field in that error.
        target.mTvCustShouldPay = finder.findRequiredViewAsType(source, R.id.tv_cust_should_pay, "field \'mTvCustShouldPay\'", TextView.class);
        target.mTvReceivedAmount = finder.findRequiredViewAsType(source, R.id.tv_received_amount, "field \'mTvReceivedAmount\'", TextView.class);
        target.mTvPayer = finder.findRequiredViewAsType(source, R.id.tv_payer, "field \'mTvPayer\'", TextView.class);
        // mRcvItem must be a MaxHeightRcv, so a plain RecyclerView at rcv_item fails the type
        // check.
        target.mRcvItem = finder.findRequiredViewAsType(source, R.id.rcv_item, "field \'mRcvItem\'", MaxHeightRcv.class);

        target.mTvSerialNo = finder.findRequiredViewAsType(source, R.id.tv_serial_no, "field \'mTvSerialNo\'", TextView.class);
        target.mTvBillingUser = finder.findRequiredViewAsType(source, R.id.tv_billing_user, "field \'mTvBillingUser\'", TextView.class);
        target.mTvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field \'mTvPayTime\'", TextView.class);
        // Field and id names differ here: mTvProdNums is bound to tv_product_nums and
        // mTvTotalAmount to tv_total_prodamount. Search by id when tracing these.
        target.mTvProdNums = finder.findRequiredViewAsType(source, R.id.tv_product_nums, "field \'mTvProdNums\'", TextView.class);
        target.mTvTotalAmount = finder.findRequiredViewAsType(source, R.id.tv_total_prodamount, "field \'mTvTotalAmount\'", TextView.class);

        // The button is looked up once as a plain View for its listener and then cast for the
        // field, so both refer to the same view.
        View view = finder.findRequiredView(source, R.id.btn_again_print, "field \'mBtnAgainPrint\' and method \'againPrint\'");
        target.mBtnAgainPrint = finder.castView(view, R.id.btn_again_print, "field \'mBtnAgainPrint\'", Button.class);
        btnAgainPrintView = view;
        btnAgainPrintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.againPrint();
            }
        });

        // view is reused for each button. Each listener calls a method on target and never reads
        // view, so reusing it does not change which method a click calls.
        view = finder.findRequiredView(source, R.id.btn_refund, "field \'mBtnRefund\' and method \'refundOrder\'");
        target.mBtnRefund = finder.castView(view, R.id.btn_refund, "field \'mBtnRefund\'", Button.class);
        btnRefundView = view;
        btnRefundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refundOrder();
            }
        });

        view = finder.findRequiredView(source, R.id.btn_clear_account, "field \'mBtnClearAccount\' and method \'clearAccount\'");
        target.mBtnClearAccount = finder.castView(view, R.id.btn_clear_account, "field \'mBtnClearAccount\'", Button.class);
        btnClearAccountView = view;
        btnClearAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAccount();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the fields below are cleared on the activity
        // whatever the base class does with this.target.
        T target = this.target;

        super.unbind();

        target.mTvCustShouldPay = null;
        target.mTvReceivedAmount = null;
        target.mTvPayer = null;
        target.mRcvItem = null;
        target.mTvSerialNo = null;
        target.mTvBillingUser = null;
        target.mTvPayTime = null;
        target.mTvProdNums = null;
        target.mTvTotalAmount = null;
        // The buttons' activity fields are cleared together with the text fields, before the
        // listeners below are removed.
        target.mBtnAgainPrint = null;
        target.mBtnRefund = null;
        target.mBtnClearAccount = null;

        // Detaching the listeners drops the anonymous classes' hold on target. A second unbind
        // would fail here on the nulled views.
        btnAgainPrintView.setOnClickListener(null);
        btnAgainPrintView = null;

        btnRefundView.setOnClickListener(null);
        btnRefundView = null;

        btnClearAccountView.setOnClickListener(null);
        btnClearAccountView = null;
    }
}
