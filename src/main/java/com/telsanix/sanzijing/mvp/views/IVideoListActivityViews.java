/*
 * Callbacks for a paged list request: load success or failure, plus the items and total-count
 * string.
 */
package com.telsanix.sanzijing.mvp.views;

import com.telsanix.sanzijing.bean.JiaoChengDetailBean;

import java.util.List;

public interface IVideoListActivityViews extends BaseView {

    void onLoadSuccess();

    void onLoadFailed();

    void updateData(List<JiaoChengDetailBean.Data> data, String allNum);

}
