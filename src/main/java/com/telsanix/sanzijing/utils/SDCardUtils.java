/*
 * True only when external storage is mounted read-write; a read-only mount reports a different
 * state.
 */
package com.telsanix.sanzijing.utils;

import android.os.Environment;

public class SDCardUtils {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
