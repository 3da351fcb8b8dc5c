/*
 * Shows the shop name and this month's order totals, and offers entry buttons that each open
 * another business screen. On listener setup it builds a date range from the first of the current
 * month to today and asks the presenter for order statistics. The results come back through
 * showOrderStatistics and showOffice. The end date is read back from the on-screen cutoff label,
 * so the label and the request always match.
 */
package com.zaldevex.agricultural.mobile.business.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseFragment;
import com.zaldevex.agricultural.mobile.business.documentcenter.DocumentCenterActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupActivity;
import com.zaldevex.agricultural.mobile.business.prodtypein.ProdTypeinActivity;
import com.zaldevex.agricultural.mobile.business.salestatement.SaleStatementActivity;
import com.zaldevex.agricultural.mobile.business.securitycheck.SecurityCheckActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryActivity;
import com.zaldevex.agricultural.mobile.entity.Office;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderStatisticsReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;

import java.util.Calendar;

import unnamed.AmountUtils;
import unnamed.OfficeStatisticsContract;
import unnamed.OfficeStatisticsPresenter;

public class ManageFragment extends BaseFragment<OfficeStatisticsPresenter> implements OfficeStatisticsContract.OfficeStatisticsView {


    @BindView(R.id.tv_shop_name)
    public TextView mTvShopName;
    @BindView(R.id.tv_abort_time)
    public TextView mTvAbortTime;
    @BindView(R.id.tv_completed_amount)
    public TextView mTvCompletedAmount;
    @BindView(R.id.tv_refuned_amount)
    public TextView mTvRefunedAmount;
    @BindView(R.id.tv_marketing_amount)
    public TextView mTvMarketingAmount;
    @BindView(R.id.tv_order_nums)
    public TextView mTvMonthOrderNums;


    /**
     * Arguments are an empty Bundle; the fragment needs no input to start.
     */
    public static ManageFragment newInstance() {
        Bundle args = new Bundle();

        ManageFragment fragment = new ManageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage;
    }

    @Override
    protected void initViews() {

        createComponent().injectManageFragment(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // statistics from the first day of the current month until today
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 below. Month and day are not zero-padded, so
        // month index 2 and day 5 give "3-5" in the label, while the start date always ends in
        // "-01".
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        mTvAbortTime.setText(year + "-" + (month + 1) + "-" + day);
        String startTime = year + "-" + (month + 1) + "-" + "01";
        // Taken from the label just set, making the end date identical to the text shown to the
        // user.
        String endTime = mTvAbortTime.getText().toString();

        OrderStatisticsReq req = new OrderStatisticsReq();
        req.setStartDate(startTime);
        req.setEndDate(endTime);
        presenter.loadOrderStatistics(req);
    }

    @Override
    public void showOffice(Office office) {
        mTvShopName.setText(office.getName());
    }


    @Override
    public void showOrderStatistics(OrderStatisticsResp resp) {
        // Each amount is formatted through AmountUtils. The order count is turned into text by
        // concatenating it with an empty string, because setText with an int would be read as a
        // resource id.
        mTvCompletedAmount.setText(AmountUtils.formatAmount(resp.getCompleted()));
        mTvRefunedAmount.setText(AmountUtils.formatAmount(resp.getRefuned()));
        mTvMarketingAmount.setText(AmountUtils.formatAmount(resp.getCompleted()));
        mTvMonthOrderNums.setText(resp.getNum() + "");
    }

    /**
     * Each entry button opens its screen with the host activity as the Intent context; nothing is
     * passed along.
     */
    @OnClick(R.id.ll_sale_statement)
    public void saleStatement() {
        startActivity(new Intent(activity, SaleStatementActivity.class));
    }

    @OnClick(R.id.ll_document_center)
    public void documentCenter() {
        startActivity(new Intent(activity, DocumentCenterActivity.class));
    }

    @OnClick(R.id.ll_member_group)
    public void memberGroup() {
        startActivity(new Intent(activity, MemberGroupActivity.class));
    }

    @OnClick(R.id.ll_member_center)
    public void memberCenter() {
        startActivity(new Intent(activity, MemberActivity.class));
    }

    @OnClick(R.id.ll_prod_typein)
    public void prodTypein() {
        startActivity(new Intent(activity, ProdTypeinActivity.class));
    }

    @OnClick(R.id.ll_security_check)
    public void securityCheck() {
        startActivity(new Intent(activity, SecurityCheckActivity.class));
    }

    @OnClick(R.id.ll_supplier_category)
    public void supplierCategory() {
        startActivity(new Intent(activity, SupplierCategoryActivity.class));
    }

    @OnClick(R.id.ll_supplier_manager)
    public void supplierManager() {
        startActivity(new Intent(activity, SupplierActivity.class));
    }

}
