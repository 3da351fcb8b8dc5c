/*
 * A ConstraintLayout that has AutoLayoutHelper resize its children before each measure pass.
 * Children inflated from XML get LayoutParams carrying an AutoLayoutInfo read from the same
 * attributes, and the helper reaches that info through the AutoLayoutParams interface.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLayoutHelper;
import com.zhy.autolayout.AutoLayoutInfo;

/**
 * 自动按dp布局的ConstrainLayout
 */

public class AutoConstrainLayout extends ConstraintLayout {
    private AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoConstrainLayout(Context context) {
        super(context);
    }

    public AutoConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor preview. Adjusting comes before super.onMeasure so the
        // constraint solver measures with the adjusted params.
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Overridden so that children inflated from XML get params implementing AutoLayoutParams,
        // with their AutoLayoutInfo filled in.
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ConstraintLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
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
