/*
 * Shows one order's detail, loaded by OrderInfoPresenter from the order number passed in the
 * launching intent. Depending on the order type, it offers reprint, refund or account clearing.
 * initData reads the "OrderNo" and "OrderType" extras and shows the matching buttons.
 * initListeners starts the load, or finishes when the number is missing. The presenter answers
 * through showOrderDetail, showPrintInfo, onRefundSuccess and onClearAccountSuccess. Refund and
 * clearing first ask for confirmation in a dialog. On success, a RefreshEvent is posted on RxBus
 * and the screen closes.
 */
package com.zaldevex.agricultural.mobile.business.documentcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderDetail;
import com.zaldevex.agricultural.mobile.print.PrintDialogFragment;
import com.zaldevex.agricultural.mobile.widget.MaxHeightRcv;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import unnamed.AmountUtils;
import unnamed.OrderInfoContract;
import unnamed.OrderItemAdapter;
import unnamed.OrderInfoPresenter;
import unnamed.RefreshEvent;
import unnamed.RxBus;

/**
 * 订单详情
 */

public class OrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.OrderInfoView {

    @BindView(R.id.rcv_item)
    public MaxHeightRcv mRcvItem;
    @BindView(R.id.btn_again_print)
    public Button mBtnAgainPrint;
    @BindView(R.id.btn_refund)
    public Button mBtnRefund;
    @BindView(R.id.btn_clear_account)
    public Button mBtnClearAccount;

    @BindView(R.id.tv_product_nums)
    public TextView mTvProdNums;
    @BindView(R.id.tv_total_prodamount)
    public TextView mTvTotalAmount;
    @BindView(R.id.tv_cust_should_pay)
    public TextView mTvCustShouldPay;
    @BindView(R.id.tv_received_amount)
    public TextView mTvReceivedAmount;
    @BindView(R.id.tv_pay_time)
    public TextView mTvPayTime;
    @BindView(R.id.tv_payer)
    public TextView mTvPayer;
    @BindView(R.id.tv_serial_no)
    public TextView mTvSerialNo;
    @BindView(R.id.tv_billing_user)
    public TextView mTvBillingUser;

    /**
     * Comes from the "OrderNo" extra. Loading, printing, refund and clearing all use it.
     */
    private String orderNo;
    /**
     * Replaced in initData by the "OrderType" extra, which may be null. It is compared with the
     * cash_order and hanging_order strings and passed to loadPrintInfo.
     */
    private String orderType = "";

    private MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        initToolbar(mToolbar, true, "订单详情");
        orderNo = getIntent().getStringExtra("OrderNo");
        orderType = getIntent().getStringExtra("OrderType");
        // Cash orders get reprint and refund, and credit orders get reprint and clear account. Any
        // other type, including null, leaves these buttons as the layout defines them.
        if (getString(R.string.cash_order).equals(orderType)) {
            mBtnAgainPrint.setVisibility(View.VISIBLE);
            mBtnRefund.setVisibility(View.VISIBLE);
        }
        if (getString(R.string.hanging_order).equals(orderType)) {
            mBtnAgainPrint.setVisibility(View.VISIBLE);
            mBtnClearAccount.setVisibility(View.VISIBLE);
        }
        mRcvItem.setLayoutManager(new LinearLayoutManager(this));
        mRcvItem.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        // The list shows only OrderDetail.OrderItem entries, each rendered by an OrderItemAdapter.
        adapter.register(OrderDetail.OrderItem.class, new OrderItemAdapter());
        mRcvItem.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Without an order number there is nothing to load, so the screen closes at once.
        if (!TextUtils.isEmpty(orderNo))
            presenter.loadOrderDetail(orderNo);
        else
            finish();
    }

    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        // The member and the item list can both be null, and each is checked before use.
        MemberInfo member = orderDetail.getMemberInfoResponse();
        List<OrderDetail.OrderItem> items = orderDetail.getOrderItemResponseList();
        mTvCustShouldPay.setText(AmountUtils.formatAmount(orderDetail.getCustShouldPay()));
        mTvReceivedAmount.setText(AmountUtils.formatAmount(orderDetail.getReceivedAmount()));
        // updateDate is read as epoch milliseconds and formatted with the utility's default
        // pattern.
        mTvPayTime.setText(TimeUtils.millis2String(orderDetail.getUpdateDate()));
        if (member != null) mTvPayer.setText(member.getName());
        if (items != null) {
            // The count and total are filled in only when an item list is present. Otherwise they
            // keep their layout text.
            mTvProdNums.setText(orderDetail.getTotalCount() + "");
            // The formatted total is wrapped in the currency sign and unit, giving "¥" + amount +
            // "元".
            mTvTotalAmount.setText("¥" + AmountUtils.formatAmount(orderDetail.getTotalAmount()) + "元");
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        mTvSerialNo.setText("单号 " + orderDetail.getOrderNo());
        // When the order carries no user, the billing user shows the fixed fallback "admin".
        String username = "admin";
        if (orderDetail.getUser() != null)
            username = orderDetail.getUser().getName();
        mTvBillingUser.setText(username);
    }

    @Override
    public void showPrintInfo(PrintInfo printInfo) {
        // The print dialog receives the PrintInfo the presenter loaded for this order number and
        // type.
        PrintDialogFragment.newInstance(printInfo).show(getFragmentManager(), "Print");
    }

    @Override
    public void onRefundSuccess() {
        // The event is posted before finishing so that the order list behind this screen reloads
        // and shows the changed order.
        RxBus.getInstance().post(new RefreshEvent());

        finish();
    }

    @Override
    public void onClearAccountSuccess() {
        RxBus.getInstance().post(new RefreshEvent());

        finish();
    }

    @OnClick
    public void againPrint() {
        // Sends the type string with the order number, so the print info follows the tab the order
        // was opened from.
        presenter.loadPrintInfo(orderNo, orderType);
    }

    @OnClick
    public void refundOrder() {
        // Views are looked up from the built dialog's custom layout, so the layout must contain
        // tv_title, tv_content, tv_cancel and tv_confirm.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_simple_txt, false)
                .build();
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvTitle.setText("退货");
        tvContent.setText("确认要退货吗?");
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The refund request is sent only after the dialog is dismissed by confirming.
                // Cancel just closes the dialog.
                presenter.refundOrder(orderNo);
            }
        });
    }

    @OnClick
    public void clearAccount() {
        // Uses the same confirmation layout as refundOrder, with different title and question
        // text.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_simple_txt, false)
                .build();
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvTitle.setText("清账");
        tvContent.setText("确认要清账吗?");
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On success the presenter calls onClearAccountSuccess, which posts the refresh
                // event and finishes.
                presenter.clearAccount(orderNo);
            }
        });
    }
}
