/*
 * A Button whose whole drawing, background included, is clipped to a stadium shape with
 * half-circle ends of radius height / 2, so the corners outside those ends are not drawn.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 左右为圆弧的按钮
 */
@SuppressLint("AppCompatCustomView")
public class CircleArcRectBtn extends Button {

    public CircleArcRectBtn(Context context) {
        super(context);
    }

    public CircleArcRectBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        if (height > 0 && width > 0) {
            float circleRadius = height / 2f;
            // One contour in order: top edge, right half circle from top to bottom, bottom edge
            // back to the left, then the left half circle up to the start.
            Path path = new Path();
            path.moveTo(circleRadius, 0); // 上——起点
            path.lineTo(width - circleRadius, 0); // 上——终点
            RectF rightCircle = new RectF(width - height, 0, width, height - 0);
            path.arcTo(rightCircle, 270, 180, false); // 右
            path.lineTo(circleRadius, height); // 下——终点
            RectF leftCircle = new RectF(0, 0, height, height - 0);
            path.arcTo(leftCircle, 90, 180, false); // 左
            // save and restore keep the clip to this draw only; when width or height is 0 the
            // button draws unclipped.
            canvas.save();
            canvas.clipPath(path);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
