/*
 * Shows the checkout screen for the ShoppingCart singleton: total price, bound member and one row
 * per cart item, and then takes payment through the presenter. confirmPay requires a bound member
 * and otherwise opens the member dialog, whose valid input goes to presenter.loginMember.
 * showMemberInfo lets the user confirm that member, which stores it in the cart. After checkout,
 * showResult clears the cart and the screen and offers printing, which leads either to
 * showPrintInfo or to finishPrint, which closes the activity with a toast. The chosen pay mode is
 * kept only as the text of mTvPayModeName.
 */
package com.zaldevex.agricultural.mobile.business.order.act;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.LocalOrderItem;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.print.PrintDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AmountUtils;
import unnamed.CheckoutPresenter;
import unnamed.DialogUtils;
import unnamed.PrintContract;
import unnamed.SettleOrderItemAdapter;
import unnamed.ShoppingCart;
import me.drakeet.multitype.MultiTypeAdapter;

public class SettleAccountActivity extends BaseActivity<CheckoutPresenter> implements
        PrintContract.PrintContractView {
    @BindView(R.id.tv_pay_mode_name)
    public TextView mTvPayModeName;
    @BindView(R.id.tv_member_name)
    public TextView tvMemberName;
    @BindView(R.id.tv_member_mobile)
    public TextView mTvMemberMobile;
    @BindView(R.id.tv_member_id_card)
    public TextView mTvMemberIdCard;
    @BindView(R.id.rcv_order_item)
    public RecyclerView mRcvOrderItem;
    @BindView(R.id.nsv)
    public NestedScrollView mNsv;
    @BindView(R.id.tv_all_amt)
    public TextView mTvAllAmt;
    @BindView(R.id.tv_privilege)
    public TextView mTvPrivilege;

    private MultiTypeAdapter orderItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settle_account;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "结账");

        ShoppingCart shoppingCart = ShoppingCart.getInstance();
        mTvAllAmt.setText(String.format("¥%s", AmountUtils.formatAmount(shoppingCart.getTotalPrice())));
        // The discount line always starts at 0.0, and resetView writes the same text.
        mTvPrivilege.setText("已优惠 0.0");

        MemberInfo member = shoppingCart.getMember();
        // With no member, all three member fields are blank; otherwise each value gets its label
        // prefix.
        tvMemberName.setText(member == null ? "" : "姓名:" + member.getName());
        mTvMemberMobile.setText(member == null ? "" : "电话:" + member.getMobile());
        mTvMemberIdCard.setText(member == null ? "" : "身份证号:" + member.getCode());

        mRcvOrderItem.setLayoutManager(new LinearLayoutManager(this));
        // Cart items are copied into a new list in the ArrayMap's iteration order, so resetView
        // clears this copy rather than the cart.
        ArrayMap<Long, LocalOrderItem> items = ShoppingCart.getInstance().getItems();
        List<Object> itemList = new ArrayList<>(items.size());
        for (Map.Entry<Long, LocalOrderItem> entry : items.entrySet()) {
            itemList.add(entry.getValue());
        }
        orderItemAdapter = new MultiTypeAdapter(itemList);
        orderItemAdapter.register(LocalOrderItem.class, new SettleOrderItemAdapter());
        mRcvOrderItem.setAdapter(orderItemAdapter);

        // The first layout pass scrolls the page to the top; the listener then removes itself.
        mNsv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNsv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mNsv.scrollTo(0, 0); // ScrollView滚动到顶部
            }
        });
    }

    @OnClick
    public void confirmPay() {
        // With no member bound, pressing pay opens the member dialog instead, and the user must
        // press pay again after confirming the member.
        if (ShoppingCart.getInstance().getMember() == null) {
            loginMember();
        } else {
            // The pay mode code comes from comparing the label with the cash string: the cash
            // label gives "0", and any other label gives "13".
            String payMode = mTvPayModeName.getText().equals(getString(R.string.pay_mode_cash)) ? "0" : "13";
            presenter.checkout(payMode);
        }
    }

    @OnClick
    public void loginMember() {
        // The input must be 11 to 18 characters long and cannot be empty. The InputCallback does
        // nothing because both buttons get their own click listeners below, and validation happens
        // there.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("会员绑定")
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input("请输入会员电话或身份证号", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    }
                })
                .inputRange(11, 18)
                .positiveText("确定")
                .negativeText("取消")
                .show();
        MDButton doneBtn = dialog.getActionButton(DialogAction.POSITIVE);
        // 取消按钮
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 确定按钮
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog.getInputEditText().getText().toString().trim();
                // Input is accepted if it matches a simple mobile number or a 18- or 15-character
                // ID card number. Otherwise a toast is shown and the dialog stays open for another
                // try.
                if (!RegexUtils.isMobileSimple(input) && !RegexUtils.isIDCard18(input) &&
                        !RegexUtils.isIDCard15(input)) {
                    showToast("请输入正确电话或身份证号!");
                } else {
                    presenter.loginMember(input);
                    dialog.dismiss();
                }
            }
        });
    }

    @OnClick
    public void selectPayMode() {
        final String[] payModes = getResources().getStringArray(R.array.pay_mode);
        DialogUtils.showListDialog(this, payModes, "选择支付方式", new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // An index outside the pay mode array rejects the choice and leaves the label
                // unchanged.
                if (which < 0 || which >= payModes.length)
                    return false;
                mTvPayModeName.setText(payModes[which]);
                return true;
            }
        });
    }

    @Override
    public void showMemberInfo(final MemberInfo member) {
        // The dialog is built without showing, so its name, phone and photo can be filled first.
        // Cancel leaves the cart's member unchanged.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("会员信息")
                .customView(R.layout.dialog_member_info, true)
                .negativeText("取消")
                .positiveText("确定").build();
        final TextView tvMemberName = (TextView) dialog.findViewById(R.id.tv_member_name);
        TextView tvMemberPhone = (TextView) dialog.findViewById(R.id.tv_member_phone);
        ImageView ivMemberHead = (ImageView) dialog.findViewById(R.id.iv_member_head);

        tvMemberName.setText(member.getName());
        tvMemberPhone.setText(member.getMobile());
        Glide.with(this)
                .load(member.getPhoto())
                .into(ivMemberHead);

        dialog.show();
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer field is named through SettleAccountActivity.this because the local
                // tvMemberName above hides it.
                SettleAccountActivity.this.tvMemberName.setText("姓名:" + member.getName());
                mTvMemberMobile.setText("电话:" + member.getMobile());
                mTvMemberIdCard.setText("身份证号:" + member.getCode());
                ShoppingCart.getInstance().setMember(member);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showResult(final String orderNo, final String payType) {
        // The cart and screen are cleared before the dialog appears, so the order counts as done
        // whichever button is pressed. The dialog cannot be cancelled, so the user must choose
        // print or close.
        ShoppingCart.getInstance().clear();

        resetView();

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_pay_success, true)
                .cancelable(false)
                .show();
        View view = dialog.getCustomView();
        view.findViewById(R.id.tv_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the print info is requested, and the answer arrives in
                // showPrintInfo or finishPrint.
                presenter.loadPrintInfo(orderNo, payType);
            }
        });
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Close leaves through the normal back handling.
                SettleAccountActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void showPrintInfo(PrintInfo printInfo) {
        PrintDialogFragment.newInstance(printInfo).show(getFragmentManager(), "Print");
    }

    @Override
    public void finishPrint() {
        finish();
        showToast("获取打印信息失败,请到单据中心补打!");
    }

    private void resetView() {
        // This clears the adapter's copied list built in initData; the cart itself was already
        // cleared in showResult.
        orderItemAdapter.getItems().clear();
        orderItemAdapter.notifyDataSetChanged();
        mTvAllAmt.setText("¥0.0");
        mTvPrivilege.setText("已优惠 0.0");
        tvMemberName.setText("");
        mTvMemberMobile.setText("");
        mTvMemberIdCard.setText("");
    }
}
