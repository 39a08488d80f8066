/*
 * Requests one page of list data for a given fid and reports the result to
 * IVideoListActivityViews. creatData builds the query map and starts the call through
 * NetWorks.getJiaoChengDetail. It registers the returned Disposable with
 * BasePresenter.addSubscribe. The subscriber passes data and its total count on success, and calls
 * onLoadFailed on error or an unusable response.
 */
package com.telsanix.sanzijing.mvp.presenter;

import android.content.Context;

import com.telsanix.sanzijing.bean.JiaoChengDetailBean;
import com.telsanix.sanzijing.mvp.views.IVideoListActivityViews;
import com.telsanix.sanzijing.network.CommonSubscriber;
import com.telsanix.sanzijing.network.NetWorks;

import java.util.HashMap;

public class VideoListActivityPersenter extends BasePresenter<IVideoListActivityViews> {

    private Context mContext;
    private IVideoListActivityViews views;

    public VideoListActivityPersenter(Context mContext, IVideoListActivityViews views) {
        this.mContext = mContext;
        this.views = views;
    }

    public void creatData(String fid, String page) {
        HashMap<String, String> objectMap = new HashMap<>();
        objectMap.clear();
        objectMap.put("fid", fid);
        objectMap.put("page", page);
        addSubscribe(NetWorks.getJiaoChengDetail(new CommonSubscriber<JiaoChengDetailBean>() {
            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onNext(JiaoChengDetailBean bean) {
                // Data is passed on only when the code is "1", case ignored, and the list is
                // non-empty; anything else counts as a failure. So onLoadFailed can still be
                // followed by onLoadSuccess when the stream completes.
                if (bean != null && bean.getCode().equalsIgnoreCase("1") & bean.getData() != null && bean.getData().size() > 0) {
                    views.updateData(bean.getData(), bean.getAllnum());
                } else {
                    views.onLoadFailed();
                }
            }
        }, objectMap));
    }

}
