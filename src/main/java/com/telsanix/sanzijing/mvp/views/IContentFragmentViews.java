/*
 * Receives the full content list through update and a single page through updateFB.
 */
package com.telsanix.sanzijing.mvp.views;

import com.telsanix.sanzijing.bean.ContentBean;

import java.util.List;

public interface IContentFragmentViews {


    void update(List<ContentBean> beans);

    void updateFB(List<ContentBean> beans);
}
