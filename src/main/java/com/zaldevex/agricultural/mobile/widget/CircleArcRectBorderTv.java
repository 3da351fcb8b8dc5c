/*
 * A TextView that draws a 1dp white stadium-shaped outline after its text: straight top and bottom
 * edges joined by half-circle ends whose radius is half the height. The path and paint are reused
 * across draws and rebuilt from the current size each time.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 白色边框线+圆弧边的{@link android.widget.TextView}
 */
@SuppressLint("AppCompatCustomView")
public class CircleArcRectBorderTv extends TextView {
    private Paint paint;
    private Path path;

    public CircleArcRectBorderTv(Context context) {
        this(context, null);
    }

    public CircleArcRectBorderTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SizeUtils.dp2px(1));
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only forwards to super; the outline needs no cached geometry because onDraw recomputes
        // it.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height > 0 && width > 0) {
            float circleRadius = height / 2f;
            float strokeWidth = SizeUtils.dp2px(1);
            // Insets the outline by half the stroke so the 1dp line is not clipped at the view's
            // edges.
            float padding = strokeWidth / 2;
            path.reset();
            path.moveTo(circleRadius + padding, padding); // 上——起点
            path.lineTo(width - circleRadius - padding, padding); // 上——终点
            // The right end uses a height-wide box at the right edge; sweeping 180 degrees
            // clockwise from 270, the top, carries the arc down the right side to the bottom.
            RectF rightCircle = new RectF(width - height - padding, padding, width - padding, height - padding);
            path.arcTo(rightCircle, 270, 180, false); // 右
            // moveTo starts a new contour, so the bottom edge begins on its own rather than
            // continuing from the right arc, while each arcTo with forceMoveTo false joins the
            // line before it.
            path.moveTo(width - circleRadius - padding, height - padding); // 下——起点
            path.lineTo(circleRadius + padding, height - padding); // 下——终点
            RectF leftCircle = new RectF(padding, padding, height + padding, height - padding);
            path.arcTo(leftCircle, 90, 180, false); // 左

            // reset clears every paint setting, so style and stroke width are set again before the
            // white color.
            paint.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(SizeUtils.dp2px(1));
            paint.setColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }
    }
}
