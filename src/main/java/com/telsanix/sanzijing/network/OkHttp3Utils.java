/*
 * Holds one OkHttpClient, built on the first getOkHttpClient call. It has timeouts from Constant,
 * retry on connection failure, a 10 MB disk cache in a "MyCache" folder under the app cache
 * directory, and three interceptors. cancleRequest cancels every queued and running call on that
 * client's dispatcher, and does nothing before the client exists.
 */
package com.telsanix.sanzijing.network;

import com.telsanix.sanzijing.constant.Constant;
import com.telsanix.sanzijing.manager.BaseApplication;
import com.telsanix.sanzijing.utils.SystemUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {

    private static OkHttpClient mOkHttpClient;

    /**
     * Static fields initialise when the class loads, so BaseApplication.getContext() must already
     * return a context by the first use of this class.
     */
    private static File cacheDirectory = new File(BaseApplication.getContext().getCacheDir().getAbsolutePath(), "MyCache");
    //设置 缓存
    private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

    static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            SystemUtil.print("##########message:" + message);
        }
    });

    /**
     * 全局只维护一个OkHttpClient
     *
     * @return OkHttpClient
     */
    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // Level.BODY logs full request and response headers and bodies through
            // SystemUtil.print.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Logging and NoNetInterceptor are application interceptors and run once per call,
            // even for cached answers. NetInterceptor is a network interceptor, so it runs only
            // when a request reaches the network, and its Cache-Control rewrite is what the cache
            // stores.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(Constant.CONNECT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(Constant.WRITE_TIME, TimeUnit.SECONDS)
                    .readTimeout(Constant.READ_TIME, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(cache)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new NoNetInterceptor())
                    .addNetworkInterceptor(new NetInterceptor())
                    .build();
        }

        return mOkHttpClient;
    }

    /**
     * 取消所有请求
     */
    public static void cancleRequest() {
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

}
