// Stand-in for AutoLayout's (com.zhy.autolayout) AutoUtils: the layouts are in dp, so views keep their size.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
