/*
 * Entry point for network calls, with one Retrofit service created from UrlManager.NetService when
 * the class loads. Each endpoint method gets its Flowable from that service and hands it to
 * setSubscribe. setSubscribe applies RxUtils' schedulers and subscribes the given
 * CommonSubscriber, returning it as the Disposable the caller tracks.
 */
package com.telsanix.sanzijing.network;

import com.telsanix.sanzijing.bean.JiaoChengDetailBean;
import com.telsanix.sanzijing.bean.VideoDetailBean;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class NetWorks extends RetrofitUtils {

    protected static final UrlManager.NetService service = getRetrofit().create(UrlManager.NetService.class);

    public static Disposable getJiaoChengDetail(CommonSubscriber<JiaoChengDetailBean> subscriber, HashMap<String, String> objectHashMap) {
        Flowable<JiaoChengDetailBean> flowable = service.getJiaoChengDetail(objectHashMap);
        return setSubscribe(flowable, subscriber);
    }

    public static Disposable getVideoDetail(CommonSubscriber<VideoDetailBean> subscriber, String tid) {
        Flowable<VideoDetailBean> flowable = service.getVideoDetail(tid);
        return setSubscribe(flowable, subscriber);
    }

    public static <T> Disposable setSubscribe(Flowable<T> flowable, CommonSubscriber<T> subscriber) {
        return flowable.compose(RxUtils.applyFSchedulers())
                .subscribeWith(subscriber);
    }


}
