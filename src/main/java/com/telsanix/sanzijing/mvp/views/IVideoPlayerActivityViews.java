/*
 * Callbacks for a detail request: load success, load failure, and the returned Data object.
 */
package com.telsanix.sanzijing.mvp.views;

import com.telsanix.sanzijing.bean.VideoDetailBean;

public interface IVideoPlayerActivityViews extends BaseView {

    void onLoadSuccess();

    void onLoadFailed();

    void updateData(VideoDetailBean.Data data);

}
