package com.zaldevex.agricultural.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.blankj.utilcode.util.SizeUtils;
import com.zaldevex.agricultural.mobile.R;

/**
 * 带有边框+圆弧边的{@link android.widget.EditText}
 */
@SuppressLint("AppCompatCustomView")
public class CircleArcRectBorderEt extends EditText {
    private Paint paint;
    private Path path;
    /** The end radius last added to the left and right padding. */
    private int addedRadius;

    public CircleArcRectBorderEt(Context context) {
        this(context, null);
    }

    public CircleArcRectBorderEt(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SizeUtils.dp2px(1));
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Left and right padding grow by the end radius so the text stays clear of the rounded
        // ends; e.g. height 40 adds 20px to each side. The radius added before is taken off
        // first, so only the given padding and the current radius remain.
        int circleRadius = getHeight() / 2;
        if (circleRadius > 0) {
            int paddingLeft = getPaddingLeft() - addedRadius;
            int paddingRight = getPaddingRight() - addedRadius;
            setPadding(paddingLeft + circleRadius, getPaddingTop(), paddingRight + circleRadius, getPaddingBottom());
            addedRadius = circleRadius;
        }
    }

    /**
     * The border is drawn before super.draw, so anything super.draw paints, background or text,
     * lands on top of it.
     */
    @Override
    public void draw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        if (height > 0 && width > 0) {
            float circleRadius = height / 2f;
            float strokeWidth = SizeUtils.dp2px(1);
            // The path is inset by half the 1dp stroke so the outline isn't cut off at the view
            // edges.
            float padding = strokeWidth / 2;
            path.reset();
            path.moveTo(circleRadius + padding, padding); // 上——起点
            path.lineTo(width - circleRadius - padding, padding); // 上——终点
            // The end arcs sit in boxes about one view-height wide; a sweep of 180 from 270 runs
            // clockwise from the top of the right end to its bottom.
            RectF rightCircle = new RectF(width - height - padding, padding, width - padding, height - padding);
            path.arcTo(rightCircle, 270, 180, false); // 右
            // moveTo starts a new contour, so the bottom edge and left arc are not joined to the
            // right arc.
            path.moveTo(width - circleRadius - padding, height - padding); // 下——起点
            path.lineTo(circleRadius + padding, height - padding); // 下——终点
            RectF leftCircle = new RectF(padding, padding, height + padding, height - padding);
            path.arcTo(leftCircle, 90, 180, false); // 左

            paint.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(SizeUtils.dp2px(1));
            Resources res = getResources();
            // The border uses the primary color while focused and light gray otherwise.
            paint.setColor(res.getColor(hasFocus() ? R.color.colorPrimary : R.color.gray_light));
            canvas.drawPath(path, paint);
        }
        super.draw(canvas);
    }
}
