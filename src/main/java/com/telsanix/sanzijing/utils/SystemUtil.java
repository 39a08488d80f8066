/*
 * Writes debug-level log lines under one fixed tag, so all app output can be filtered together.
 */
package com.telsanix.sanzijing.utils;

import android.util.Log;

public class SystemUtil {

    public static void print(String message) {
        Log.d("sanzijing", message);
    }
}
