/*
 * A TextView that can draw a horizontal line along its bottom edge. The line exists only when the
 * styleable's color attribute is set. In that case the constructor builds the path and paint,
 * onSizeChanged places the line, and onDraw colors it from the color state list for the current
 * drawable state.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import com.zaldevex.agricultural.mobile.R;

/**
 * 下方是边框线的{@link TextView}
 */
@SuppressLint("AppCompatCustomView")
public class BottomLineTv extends TextView {

    /**
     * Null means no line. linePath and linePaint are created only when this is non-null, so every
     * use checks it first.
     */
    private ColorStateList colorStateList;
    private Path linePath;
    private Paint linePaint;
    private int lineWidth;

    public BottomLineTv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLineTv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.BottomLineTv);
        try {
            // 0: 线颜色, 1: 线宽
            colorStateList = ty.getColorStateList(0);
            if (colorStateList != null) {
                linePath = new Path();
                linePaint = new Paint();
                linePaint.setAntiAlias(true);

                // Defaults to 1dp when the width attribute is absent.
                lineWidth = ty.getDimensionPixelSize(1, SizeUtils.dp2px(1));
                linePaint.setStrokeWidth(lineWidth);
                linePaint.setStyle(Paint.Style.STROKE);
            }
        } finally {
            ty.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (colorStateList != null) {
            linePath.reset();
            // The line sits half a stroke above the bottom so the whole stroke stays inside the
            // view: with height 48 and width 2 it is drawn at y 47, covering 46 to 48.
            linePath.moveTo(0, h - lineWidth / 2f);
            linePath.lineTo(w, h - lineWidth / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorStateList != null) {
            // Picks the color for states such as pressed or focused; 0, which is transparent, is
            // used when no state in the list matches.
            int color = colorStateList.getColorForState(getDrawableState(), 0);
            linePaint.setColor(color);
            canvas.drawPath(linePath, linePaint);
        }
    }
}
