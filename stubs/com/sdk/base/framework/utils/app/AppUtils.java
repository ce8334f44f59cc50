// Stand-in for AppUtils of com.sdk.base (an operator login SDK's base library), which is not served:
// the running application's package name.
package com.sdk.base.framework.utils.app;

import com.blankj.utilcode.util.Utils;

public class AppUtils {

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
