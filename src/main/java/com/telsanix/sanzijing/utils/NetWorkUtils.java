/*
 * Reports whether an active network exists and is connected, returning false when none is active;
 * it reads the static application context, so BaseApplication.onCreate must have run.
 */
package com.telsanix.sanzijing.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telsanix.sanzijing.manager.BaseApplication;

public class NetWorkUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
