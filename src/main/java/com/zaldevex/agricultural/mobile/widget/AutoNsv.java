/*
 * A NestedScrollView that has AutoLayoutHelper resize its child before each measure pass, using
 * AutoLayoutInfo parsed into the child's LayoutParams at inflation time.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zhy.autolayout.AutoLayoutHelper;
import com.zhy.autolayout.AutoLayoutInfo;

/**
 * 自动按dp布局的{@link NestedScrollView}
 */
public class AutoNsv extends NestedScrollView {

    private AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoNsv(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the editor preview; it must run before super.onMeasure so the scroll view
        // measures the adjusted child.
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Extends FrameLayout.LayoutParams, the params type NestedScrollView uses for its child, and
     * adds the AutoLayoutInfo parsed from the same XML attributes.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            autoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }
    }
}
