// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta.Beta): there is no update server, so
// a check always finds the app up to date.
package com.tencent.bugly.beta;

import com.blankj.utilcode.util.ToastUtils;

public class Beta {

    public static void checkUpgrade() {
        try {
            ToastUtils.showShort("已是最新版本");
        } catch (RuntimeException e) {
            // no application context to show a toast with
        }
    }
}
