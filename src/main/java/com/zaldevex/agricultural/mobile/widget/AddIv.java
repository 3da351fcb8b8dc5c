/*
 * An ImageView that, while it has no drawable and a positive height, draws a plus sign in place of
 * an image, using a 3dp stroke in the divider color; once a drawable is set it draws as a normal
 * ImageView.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.zaldevex.agricultural.mobile.R;

public class AddIv extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AddIv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(SizeUtils.dp2px(3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null && getHeight() > 0) {
            int height = getHeight();
            int width = getWidth();
            // Each bar spans the middle 66% of its side: for width 100, padHor = (100 - 66) / 2 =
            // 17, so the horizontal bar runs from x 17 to 83.
            float padHor = (width - width * 0.66f) / 2;
            float padVer = (height - height * 0.66f) / 2;
            Path path = new Path();
            // height / 2 and width / 2 are integer divisions, so on odd sizes the bars sit half a
            // pixel above or left of the exact centre.
            path.moveTo(padHor, height / 2);
            path.lineTo(width - padHor, height / 2);
            path.moveTo(width / 2, padVer);
            path.lineTo(width / 2, height - padVer);
            canvas.drawPath(path, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
