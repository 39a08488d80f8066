/*
 * Meant for Flowable.compose: subscribeOn moves the upstream source to the io scheduler wherever
 * it appears, while observeOn switches only what follows it.
 */
package com.telsanix.sanzijing.network;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * 在io线程请求，在主线程返回结果
     */
    public static <T> FlowableTransformer<T, T> applyFSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
