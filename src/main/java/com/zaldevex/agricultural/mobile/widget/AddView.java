/*
 * A fixed-size 50dp square that draws a filled circle in the primary color with a white plus sign
 * centred on it.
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

public class AddView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The stroke is a tenth of 45dp, about 4.5dp; round caps extend each bar end by half that
        // width.
        paint.setStrokeWidth(SizeUtils.dp2px(45) / 10f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the view is 50dp square whatever the parent or its
        // layout params ask for.
        int size = SizeUtils.dp2px(50);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Width is used for both axes, which relies on onMeasure keeping the view square.
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // Bars run from 30% to 70% of the width: at 150px they go from 45 to 105 and cross at 75.
        canvas.drawLine(3 * width / 10, width / 2, width * 7 / 10, width / 2, paint);
        canvas.drawLine(width / 2, 3 * width / 10, width / 2, width * 7 / 10, paint);
    }
}
