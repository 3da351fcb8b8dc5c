/*
 * A RecyclerView whose measured height is capped at a maximum taken from XML or set in code; a
 * value of 0 or below means no cap.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zaldevex.agricultural.mobile.R;

/**
 * 最大高度的RecyclerView
 */

public class MaxHeightRcv extends RecyclerView {

    private int maxHeight = -1;

    public MaxHeightRcv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRcv);
        try {
            maxHeight = ty.getDimensionPixelSize(R.styleable.MaxHeightRcv_mhr_max_height, 0);
        } finally {
            ty.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The cap is applied after the normal measure, so only the reported height is cut: content
        // measuring 600px with a 400px cap reports 400.
        super.onMeasure(widthSpec, heightSpec);
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    /**
     * Takes effect at the next measure pass; this method does not request a layout itself.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
