/*
 * Fetches the detail record for one tid and reports it to IVideoPlayerActivityViews.
 * creatVideoData logs the tid, starts NetWorks.getVideoDetail and registers the Disposable through
 * addSubscribe. The subscriber passes the Data object on when the response code is "1" and data is
 * present; otherwise, or on error, it calls onLoadFailed.
 */
package com.telsanix.sanzijing.mvp.presenter;

import android.content.Context;

import com.telsanix.sanzijing.bean.VideoDetailBean;
import com.telsanix.sanzijing.mvp.views.IVideoPlayerActivityViews;
import com.telsanix.sanzijing.network.CommonSubscriber;
import com.telsanix.sanzijing.network.NetWorks;
import com.telsanix.sanzijing.utils.SystemUtil;

public class VideoPlayerActivityPersenter extends BasePresenter<IVideoPlayerActivityViews> {

    private Context mContext;
    private IVideoPlayerActivityViews views;

    public VideoPlayerActivityPersenter(Context mContext, IVideoPlayerActivityViews views) {
        this.mContext = mContext;
        this.views = views;
    }

    public void creatVideoData(String tid) {
        SystemUtil.print("############tid:" + tid);
        addSubscribe(NetWorks.getVideoDetail(new CommonSubscriber<VideoDetailBean>() {
            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onNext(VideoDetailBean bean) {
                // Unlike the list request there is no size check: any non-null data object is
                // passed on.
                if (bean != null && bean.getCode().equalsIgnoreCase("1") & bean.getData() != null) {
                    views.updateData(bean.getData());
                } else {
                    views.onLoadFailed();
                }
            }
        }, tid));
    }

}
