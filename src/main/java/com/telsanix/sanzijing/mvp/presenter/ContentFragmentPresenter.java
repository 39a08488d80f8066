/*
 * Loads ContentBean lists from the asset file at jsUrl on a pool thread and splits them into pages
 * for the view. updateData reads whatever jsUrl holds when the runnable runs, so setJsUrl comes
 * first. The full list reaches IContentFragmentViews.update on the main thread. getTotalSize and
 * getBeans cut a list into pages of pageSize and send one page to updateFB.
 */
package com.telsanix.sanzijing.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.telsanix.sanzijing.bean.ContentBean;
import com.telsanix.sanzijing.manager.BaseApplication;
import com.telsanix.sanzijing.mvp.views.IContentFragmentViews;
import com.telsanix.sanzijing.utils.AssetsUtils;
import com.telsanix.sanzijing.utils.ThreadPoolController;

import java.util.ArrayList;
import java.util.List;

public class ContentFragmentPresenter {
    private IContentFragmentViews views;
    /**
     * With Integer.MAX_VALUE every list fits on one page: for 30 beans, 30 / MAX_VALUE = 0 and 30
     * % MAX_VALUE = 30 > 0, so getTotalSize returns 1. It returns 0 for null or empty.
     */
    private int pageSize = Integer.MAX_VALUE;
    private String jsUrl;

    public ContentFragmentPresenter(IContentFragmentViews views) {
        this.views = views;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public void updateData() {
        ThreadPoolController.getInstance().fetchData(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            List<ContentBean> beans = AssetsUtils.getContentBean(jsUrl, BaseApplication.getContext());
            new Handler(Looper.getMainLooper()).post(() -> views.update(beans));
        }
    };

    public int getTotalSize(List<ContentBean> beans) {
        int size = 0;
        if (beans != null && beans.size() > 0) {
            size = beans.size() / pageSize;
            if (beans.size() % pageSize > 0) {
                size++;
            }
        }
        return size;
    }

    public void getBeans(List<ContentBean> beans, int position) {
        // position is 1-based, so page 1 starts at index 0; if start is at or past the end, an
        // empty list is sent.
        int start = pageSize * (position - 1);
        List<ContentBean> list = new ArrayList<>();
        for (int i = start; i < beans.size(); i++) {
            list.add(beans.get(i));
            // The method stops once a full page is gathered; a shorter last page is sent after the
            // loop instead.
            if (list.size() == pageSize) {
                views.updateFB(list);
                return;
            }
        }
        views.updateFB(list);
    }
}
