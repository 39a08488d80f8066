/*
 * Declares the Retrofit GET endpoints on forum.php, each returning a Flowable. Each carries a
 * "cache" header of 5 seconds, which NetInterceptor turns into the response's max-age.
 */
package com.telsanix.sanzijing.network;

import com.telsanix.sanzijing.bean.JiaoChengDetailBean;
import com.telsanix.sanzijing.bean.VideoDetailBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class UrlManager {
    private static final int cacheTime = 5;// 缓存时间 单位为 秒

    public interface NetService {
        /**
         * The query map carries the fid and page values that VideoListActivityPersenter puts in.
         */
        @GET("forum.php?mod=forumdisplay&api=1")
        @Headers("cache:" + cacheTime)
        Flowable<JiaoChengDetailBean> getJiaoChengDetail(@QueryMap HashMap<String, String> query);

        @GET("forum.php?mod=viewthread&api=1")
        @Headers("cache:" + cacheTime)
        Flowable<VideoDetailBean> getVideoDetail(@Query("tid") String tid);

    }
}
