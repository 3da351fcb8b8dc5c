/*
 * A layout that sums up completed and returned orders as counts, formatted amounts and a sector
 * chart. The child views are looked up once in onFinishInflate, so setSaleStatement and reset can
 * only work after inflation. It also takes part in AutoLayout scaling. generateLayoutParams gives
 * each XML child LayoutParams that carry AutoLayoutInfo read from its attributes. onMeasure then
 * lets AutoLayoutHelper adjust those children before the normal measure pass.
 */
package com.zaldevex.agricultural.mobile.business.salestatement.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.AccountStatement;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;
import com.zaldevex.agricultural.mobile.widget.SectorChartView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountUtils;
import com.zhy.autolayout.AutoLayoutHelper;
import com.zhy.autolayout.AutoLayoutInfo;

public class SaleStatementChartView extends LinearLayout {
    private TextView completedNum;
    private TextView cashCompletedAmount;
    private TextView returnedOrderNum;
    private TextView returnedOrderAmount;

    private SectorChartView sectorChart;

    /**
     * Bound to this view and used in every onMeasure call to scale the children.
     */
    private AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    /**
     * Only the XML-inflation constructor exists, so this view is meant to be declared in a layout
     * file.
     */
    public SaleStatementChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scaling is skipped in the layout editor preview.
        if (!isInEditMode()) {
            // Children are adjusted before super.onMeasure so that measuring uses the scaled
            // parameters.
            autoLayoutHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These fields stay null until inflation finishes.
        returnedOrderNum = (TextView) findViewById(R.id.tv_returned_order_num);
        returnedOrderAmount = (TextView) findViewById(R.id.tv_returned_order_amount);
        completedNum = (TextView) findViewById(R.id.tv_completed_num);
        cashCompletedAmount = (TextView) findViewById(R.id.tv_cash_completed_amount);

        sectorChart = (SectorChartView) findViewById(R.id.chart_view);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children read from XML get AutoLayout-aware params instead of plain LinearLayout ones.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Keeps the AutoLayoutInfo parsed from the same attributes as the standard layout values.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutInfo layoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            layoutInfo = AutoLayoutHelper.getAutoLayoutInfo(context, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return layoutInfo;
        }
    }

    public void setSaleStatement(OrderStatisticsResp statistics) {
        // Appending "" turns the count into a string for display.
        completedNum.setText(statistics.getCompletedNum() + "");
        // The amounts are Long objects, unboxed in the later comparisons, so a null amount throws
        // NullPointerException there.
        Long completed = statistics.getCompleted();
        cashCompletedAmount.setText(AmountUtils.formatAmount(completed));
        returnedOrderNum.setText(statistics.getRefunedNum() + "");
        Long returned = statistics.getRefuned();
        returnedOrderAmount.setText(AmountUtils.formatAmount(returned));

        List<AccountStatement> accountStatementList = new ArrayList<>();

        // Only positive amounts become slices. For example, returned 0 and completed 1500 give a
        // single "已完成" slice, and both zero give an empty list.
        if (returned > 0) {
            AccountStatement accountStatement = new AccountStatement();
            accountStatement.setColor(ContextCompat.getColor(getContext(), R.color.returned_order));
            accountStatement.setAmount(returned);
            accountStatement.setName("退货单");

            accountStatementList.add(accountStatement);
        }

        if (completed > 0) {
            AccountStatement cashAccountStatement = new AccountStatement();
            cashAccountStatement.setColor(ContextCompat.getColor(getContext(), R.color.cash_settlement));
            cashAccountStatement.setAmount(completed);
            cashAccountStatement.setName("已完成");
            accountStatementList.add(cashAccountStatement);
        }

        // The list always exists here, possibly empty, with the returned slice placed before the
        // completed one.
        sectorChart.setList(accountStatementList);
    }

    public void reset() {
        completedNum.setText("0");
        cashCompletedAmount.setText("0.00");
        returnedOrderNum.setText("0");
        returnedOrderAmount.setText("0.00");

        // Unlike setSaleStatement, this passes null instead of a list.
        sectorChart.setList(null);
    }
}
