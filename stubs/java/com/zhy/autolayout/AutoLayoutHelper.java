// Stand-in for AutoLayout's (com.zhy.autolayout) AutoLayoutHelper: the layouts are in dp, so children are
// left as they are.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AutoLayoutHelper {

    public AutoLayoutHelper(ViewGroup host) {
    }

    public void adjustChildren() {
    }

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        return new AutoLayoutInfo();
    }

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }
}
