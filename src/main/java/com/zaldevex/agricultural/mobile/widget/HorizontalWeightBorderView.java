/*
 * A ViewGroup that places its children in one row, splits the row width between them by integer
 * weight, and draws borders on its four sides plus vertical dividers between children. Each
 * child's weight, vertical gravity and AutoLayoutInfo come from its LayoutParams, read from the
 * child styleable at inflation. onMeasure divides the width left after borders and dividers,
 * onLayout places children left to right with a divider gap after each, and onDraw strokes the
 * borders and the dividers in those gaps. AutoLayoutHelper adjusts the children before every
 * measure.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

import com.zhy.autolayout.AutoLayoutHelper;
import com.zhy.autolayout.AutoLayoutInfo;
import com.zaldevex.agricultural.mobile.R;

/**
 * 水平比重和边框
 */

public class HorizontalWeightBorderView extends ViewGroup {
    /**
     * Border thicknesses in pixels. Left and right are taken from the row width, and top and
     * bottom are added to the height; each side is stroked only when above 0.
     */
    private int leftBorderWidth;
    private int topBorderWidth;
    private int rightBorderWidth;
    private int bottomBorderWidth;

    private int dividerWidth; // 分隔线宽度
    private int weightSum;
    private int borderColor;
    private Path dividerPath; // 分隔线Path
    private Paint dividerPaint; // 分隔线paint
    private final Path scratchPath;
    private AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public HorizontalWeightBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.HorizontalWeightBorderView);
        try {
            // weightSum defaults to 0; at 0 or below, onMeasure divides by the children's weights added up.
            weightSum = ty.getInteger(R.styleable.HorizontalWeightBorderView_hwb_a_weight_sum, 0);

            // 边框相关
            int defBorderWidth = ty.getDimensionPixelSize(R.styleable.HorizontalWeightBorderView_hwb_b_border_width, SizeUtils.dp2px(1));
            // Each side uses its own attribute when given and otherwise the shared width, which
            // itself defaults to 1dp. getDimensionPixelOffset truncates to whole pixels, unlike
            // getDimensionPixelSize.
            topBorderWidth = ty.getDimensionPixelOffset(R.styleable.HorizontalWeightBorderView_hwb_c_border_top, defBorderWidth);
            leftBorderWidth = ty.getDimensionPixelOffset(R.styleable.HorizontalWeightBorderView_hwb_d_border_left, defBorderWidth);
            rightBorderWidth = ty.getDimensionPixelOffset(R.styleable.HorizontalWeightBorderView_hwb_e_border_right, defBorderWidth);
            bottomBorderWidth = ty.getDimensionPixelOffset(R.styleable.HorizontalWeightBorderView_hwb_f_border_bottom, defBorderWidth);

            // 分隔线相关
            dividerWidth = ty.getDimensionPixelOffset(R.styleable.HorizontalWeightBorderView_hwb_g_divider_width, defBorderWidth);
            // Defaults to black and colors the borders and the dividers alike.
            borderColor = ty.getColor(R.styleable.HorizontalWeightBorderView_hwb_h_border_color, Color.BLACK);
        } finally {
            ty.recycle();
        }
        // A single paint serves every border and divider; onDraw sets its stroke width before each
        // line.
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(borderColor);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPath = new Path();

        scratchPath = new Path();
        // ViewGroups skip onDraw by default, and clearing this flag lets the borders and dividers
        // draw.
        setWillNotDraw(false);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Routes XML inflation to the custom LayoutParams, so every child inflated from XML has a
        // weight, gravity and AutoLayoutInfo.
        return createLayoutParams(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();
        final int count = getChildCount();
        // The width is the one the parent offers, also for wrap_content; weightSum 0 or below
        // means the children's weights added up.
        int sum = weightSum;
        // With weights 1, 2 and 1 the sum becomes 4. If every weight is 0 the sum stays 0, (float)
        // share * 0 / 0 gives NaN, and the int cast below turns that into width 0.
        for (int i = 0; weightSum <= 0 && i < count; i++) sum += ((LayoutParams) getChildAt(i).getLayoutParams()).weight;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // The space left for children: width 300 with 1px side borders and two children with a 1px
        // divider gives 300 - 2 - 1 = 297.
        int share = (width - leftBorderWidth - rightBorderWidth - (count - 1) * dividerWidth);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Truncation can leave pixels unused before the right border: 297 split between
            // weights 1 and 1 gives 148 each, one pixel short.
            int childWidth = (int) ((float) share * lp.weight / sum);
            // MATCH_PARENT and WRAP_CONTENT both get the parent's height spec less the top and
            // bottom borders; a fixed height is measured exactly.
            int childHeight = (lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - topBorderWidth - bottomBorderWidth),
                    MeasureSpec.getMode(heightMeasureSpec)) : MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            // The width is forced exactly, so a child's own layout_width is ignored.
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeight);
            // The group's height is the tallest child plus the top and bottom borders, not the
            // size in the height spec.
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, height + topBorderWidth + bottomBorderWidth);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children start just inside the left border, and x stays in this view's coordinates
        // because child.layout takes positions relative to the parent.
        final int myHeight = getMeasuredHeight();
        final int count = getChildCount();
        int x = leftBorderWidth;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // A gravity other than 0, 1 or 2 leaves both at 0, so the child is laid out with no
            // height at the top.
            int childTop = 0, childBottom = 0;
            // gravity: 0 顶部, 1 居中, 2 底部
            switch (lp.gravity) {
                case 0:
                    childTop = topBorderWidth;
                    childBottom = childTop + childHeight;
                    break;
                case 2:
                    childBottom = myHeight - bottomBorderWidth;
                    childTop = childBottom - childHeight;
                    break;
                case 1:
                    // Centres the child between the borders: height 50, borders 1 and child 30
                    // give (50 - 30 - 2) / 2 + 1 = 10, so the child spans 10 to 40.
                    childTop = (myHeight - childHeight - topBorderWidth - bottomBorderWidth) / 2 + topBorderWidth;
                    childBottom = childTop + childHeight;
                    break;
            }
            child.layout(x, childTop, x + childWidth, childBottom);
            // Stepping past one divider gap leaves each child's right edge just before a gap, and
            // onDraw places the dividers there.
            x = x + childWidth + dividerWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each line is stroked half its width inside its edge so the stroke stays within the view;
        // a 2px top border is stroked along y 1, covering 0 to 2.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (topBorderWidth > 0) {
            dividerPath.reset();
            dividerPath.moveTo(0, topBorderWidth / 2f);
            dividerPath.lineTo(width, topBorderWidth / 2f);
            dividerPaint.setStrokeWidth(topBorderWidth);
            canvas.drawPath(dividerPath, dividerPaint);
        }
        if (rightBorderWidth > 0) {
            dividerPath.reset();
            dividerPath.moveTo(width - rightBorderWidth / 2f, 0);
            dividerPath.lineTo(width - rightBorderWidth / 2f, height);
            dividerPaint.setStrokeWidth(rightBorderWidth);
            canvas.drawPath(dividerPath, dividerPaint);
        }
        if (bottomBorderWidth > 0) {
            dividerPath.reset();
            // If child 0 is marked isFirst, the border starts after it and leaves the first cell
            // open at the bottom; with no children it runs the full width.
            View firstView = getChildAt(0);
            LayoutParams lp = firstView == null ? null : (LayoutParams) firstView.getLayoutParams();
            // isFirst is false unless set from code, since neither LayoutParams constructor reads
            // it.
            if (lp != null && lp.isFirst) {
                // Starts at the first child's right edge, leftBorderWidth plus its measured width,
                // matching where onLayout put it.
                dividerPath.moveTo(leftBorderWidth + firstView.getMeasuredWidth(), height - bottomBorderWidth / 2f);
            } else {
                dividerPath.moveTo(0, height - bottomBorderWidth / 2f);
            }
            dividerPath.lineTo(width, height - bottomBorderWidth / 2f);
            dividerPaint.setStrokeWidth(bottomBorderWidth);
            canvas.drawPath(dividerPath, dividerPaint);
        }
        if (leftBorderWidth > 0) {
            dividerPath.reset();
            dividerPath.moveTo(leftBorderWidth / 2f, 0);
            dividerPath.lineTo(leftBorderWidth / 2f, height);
            dividerPaint.setStrokeWidth(leftBorderWidth);
            canvas.drawPath(dividerPath, dividerPaint);
        }
        if (dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth);
            int count = getChildCount();
            // The last child is skipped, so n children give n - 1 dividers, each centred in the
            // gap after a right edge: a right edge at 100 with a 2px divider is stroked at x 101.
            for (int i = 0; i < count; i++) {
                if (i == count - 1) continue;
                View child = getChildAt(i);
                dividerPath.reset();
                dividerPath.moveTo(child.getRight() + dividerWidth / 2f, 0);
                dividerPath.lineTo(child.getRight() + dividerWidth / 2f, height);
                canvas.drawPath(dividerPath, dividerPaint);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are passed to generateLayoutParams(ViewGroup.LayoutParams) when
        // children are added from code.
        return p instanceof LayoutParams;
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converted params keep only width and height; weight is 0, gravity 1, isFirst false and
        // autoLayoutInfo null.
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        /**
         * A child's share of the row width; it defaults to 0, so an unweighted child gets no width
         * whenever others have weight.
         */
        public int weight;
        /**
         * Defaults to centred, both here and when the XML attribute is absent.
         */
        public int gravity = 1;
        public boolean isFirst = false;

        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.HorizontalWeightBorderView_child);
            try {
                weight = ty.getInteger(R.styleable.HorizontalWeightBorderView_child_hwb_child_a_weight, 0);
                gravity = ty.getInt(R.styleable.HorizontalWeightBorderView_child_hwb_child_b_gravity, 1);
            } finally {
                ty.recycle();
            }

            autoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }
    }
}
