package com.telsanix.sanzijing.network;

import android.util.Log;

import com.telsanix.sanzijing.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("", "###########NetInterceptor");
        Request request = chain.request();
        if (NetWorkUtils.isConnected()) {
            String cache = request.header("cache");
            Log.i("", "#######cacheTime:" + cache);
            cache = cache == null ? "0" : cache;
            int cacheTime = 0;
            try {
                // A non-numeric value such as "abc" is logged and leaves cacheTime at 0, which
                // gives max-age=0.
                cacheTime = Integer.parseInt(cache);
            } catch (Exception e) {
                Log.i("", "#######cacheTime 时间设置不对");
            }

            Response response = chain.proceed(request);
            return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + cacheTime).build();
        } else {
            return chain.proceed(request);
        }
    }
}
