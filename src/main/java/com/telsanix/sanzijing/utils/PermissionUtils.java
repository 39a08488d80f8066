/*
 * The constructor stores the activity in a static field that needPermission later uses, so an
 * instance must be created before the static call. The result reaches that activity's callback.
 */
package com.telsanix.sanzijing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * 申请运行时权限，结果回到Activity的onRequestPermissionsResult
 */
public class PermissionUtils {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static Activity activity;

    public PermissionUtils(Activity activity) {
        PermissionUtils.activity = activity;
    }

    public static void needPermission(int requestCode) {
        for (String permission : PERMISSIONS) {
            // When any listed permission is missing, the whole array is requested at once and the
            // loop stops, so each call raises at most one request; nothing happens if all are
            // granted.
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
                return;
            }
        }
    }
}
