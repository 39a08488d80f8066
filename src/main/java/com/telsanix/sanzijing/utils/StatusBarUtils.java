/*
 * Switches to dark status-bar icons only when asked and on API 23 or higher; a false argument
 * changes nothing, so this never clears the flag.
 */
package com.telsanix.sanzijing.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {

    /**
     * @param darkText 浅色状态栏上用深色文字
     */
    public static void setStatusBar(boolean darkText, Activity activity) {
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting this one flag replaces every other system UI visibility flag on the decor
            // view.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
