/*
 * Reads the width and height in pixels from the application context's display metrics at call
 * time; it requires BaseApplication.onCreate to have run.
 */
package com.telsanix.sanzijing.utils;

import android.util.DisplayMetrics;

import com.telsanix.sanzijing.manager.BaseApplication;

public class ScreenSizeUtils {

    /**
     * @return {宽, 高} 单位为 px
     */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
