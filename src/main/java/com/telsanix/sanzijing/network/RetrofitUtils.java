/*
 * Lazily builds one shared Retrofit instance against Constant.baseUrl, using the OkHttp client
 * from OkHttp3Utils. It parses bodies with Gson and registers RxJava2 call adapters, so service
 * methods can return Flowable and other Rx types.
 */
package com.telsanix.sanzijing.network;

import com.telsanix.sanzijing.constant.Constant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    private static Retrofit retrofit;

    /**
     * synchronized ensures concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.baseUrl)
                    .client(OkHttp3Utils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
