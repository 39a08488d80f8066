/*
 * Application interceptor for offline use. With no connection it rebuilds the request with
 * CacheControl.FORCE_CACHE, so OkHttp answers only from its cache. It then marks the response
 * only-if-cached with max-stale of 60 * 60 = 3600 seconds. When connected the request passes
 * through untouched.
 */
package com.telsanix.sanzijing.network;

import android.util.Log;

import com.telsanix.sanzijing.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("", "###########NoNetInterceptor");
        Request request = chain.request();
        if (!NetWorkUtils.isConnected()) {//没有网络时，强制使用缓存
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            Log.i("", "###########无网络设置_common");
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return chain.proceed(request);
        }
    }
}
