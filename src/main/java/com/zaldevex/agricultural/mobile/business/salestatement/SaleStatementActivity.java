/*
 * Shows a sales report for a date range picked by the user. On start both date labels are set to
 * today and initListeners runs a first query. The query reads the two labels, checks them with
 * DateRangeValidator and passes a request to the presenter. The result comes back through
 * onStatisticsLoaded, which fills the total and the chart. Picking a new date only rewrites a
 * label and zeroes the shown figures, so new numbers load only when the view-detail button is
 * pressed.
 */
package com.zaldevex.agricultural.mobile.business.salestatement;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.business.salestatement.view.SaleStatementChartView;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderStatisticsReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import unnamed.AmountUtils;
import unnamed.DateRangeValidator;
import unnamed.OrderStatisticsContract;
import unnamed.OrderStatisticsPresenter;

public class SaleStatementActivity extends BaseActivity<OrderStatisticsPresenter> implements OrderStatisticsContract.OrderStatisticsView {
    @BindView(R.id.tv_sale_total_amount)
    public TextView mTvSaleTotalAmount;

    @BindView(R.id.sale_chart_view)
    public SaleStatementChartView mSaleStatementChartView;

    @BindView(R.id.tv_time_start)
    public TextView mTvTimeStart;

    @BindView(R.id.tv_time_end)
    public TextView mTvTimeEnd;

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();

        initToolbar(mToolbar, true, "销售报表");

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the +1, and the parts are not zero-padded, so month
        // index 2 and day 5 give "3-5" after the year.
        mTvTimeStart.setText(year + "-" + (month + 1) + "-" + day);
        // Copying the start label makes the first range a single day.
        mTvTimeEnd.setText(mTvTimeStart.getText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_statement;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The report loads once when the screen opens, using the range set in initData.
        queryStatistics();
    }

    @Override
    public void onStatisticsLoaded(OrderStatisticsResp statisticsResp) {
        // The headline total is the completed amount only; returned amounts appear just in the
        // chart view.
        mTvSaleTotalAmount.setText(AmountUtils.formatAmount(statisticsResp.getCompleted()));
        mSaleStatementChartView.setSaleStatement(statisticsResp);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Both date labels share one picker, and the detail button re-runs the query with whatever
        // the labels currently hold.
        switch (view.getId()) {
            case R.id.tv_time_start:
            case R.id.tv_time_end:
                showDatePicker((TextView) view);
                break;
            case R.id.btn_view_detail_data:
                queryStatistics();
                break;
            default:
                break;
        }
    }

    private void showDatePicker(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // Same unpadded year-month-day form as initData, so both labels stay in one
                    // format for the range check.
                    textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                    // Figures for the old range are cleared, but no request is sent until the
                    // detail button is pressed.
                    resetStatistics();
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        );
        // The picker always opens on today rather than the label's current value, and later dates
        // cannot be chosen.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    private void queryStatistics() {
        String startDate = mTvTimeStart.getText().toString();
        String endDate = mTvTimeEnd.getText().toString();

        // On an invalid range no request is sent, and the figures already on screen are left as
        // they are.
        if (DateRangeValidator.isValidRange(startDate, endDate)) {
            OrderStatisticsReq req = new OrderStatisticsReq();
            req.setStartDate(startDate);
            req.setEndDate(endDate);

            presenter.loadStatistics(req);
        } else {
            showToast("请输入正确时间!");
        }
    }

    private void resetStatistics() {
        // Same placeholder the chart view's reset writes into its amount fields.
        mTvSaleTotalAmount.setText("0.00");

        mSaleStatementChartView.reset();
    }
}
