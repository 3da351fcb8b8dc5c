/*
 * Draws a round minus button: a ring with a horizontal bar across its middle, light gray when
 * disabled and the primary color otherwise, at a fixed 45 dp square.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zaldevex.agricultural.mobile.R;

import com.blankj.utilcode.util.SizeUtils;

public class ReduceView extends View {

    private final Paint paint;

    public ReduceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //默认45dp
        int size = SizeUtils.dp2px(45);
        // Both measure specs are ignored, so layout params cannot change the size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        if (!isEnabled()) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        } else {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        paint.setStrokeWidth(width / 20);
        // All sizes scale from the width. At 100 px the ring stroke is 5 and the radius 47.5, so
        // the outer edge meets the bounds. The bar runs from 30 to 70 with a stroke of 10.
        canvas.drawCircle(width / 2, width / 2, width / 2 - paint.getStrokeWidth() / 2, paint);

        paint.setStrokeWidth(width / 10);
        canvas.drawLine(3 * width / 10, width / 2, 7 * width / 10, width / 2, paint);
    }


}
