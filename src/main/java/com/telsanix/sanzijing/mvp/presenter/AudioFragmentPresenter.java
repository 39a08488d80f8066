/*
 * Builds a fixed list of three Audio entries off the main thread and hands it to the view on the
 * main thread. iniData gives the runnable to the shared ThreadPoolController. The runnable reads
 * each entry's text and timing data from assets through AssetsUtils. It then posts the finished
 * list through a main-looper Handler to IAudioFragmentViews.updateData.
 */
package com.telsanix.sanzijing.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.bean.Audio;
import com.telsanix.sanzijing.manager.BaseApplication;
import com.telsanix.sanzijing.mvp.views.IAudioFragmentViews;
import com.telsanix.sanzijing.utils.AssetsUtils;
import com.telsanix.sanzijing.utils.ThreadPoolController;

import java.util.ArrayList;

public class AudioFragmentPresenter {
    private IAudioFragmentViews views;

    public AudioFragmentPresenter(IAudioFragmentViews views) {
        this.views = views;
    }

    public void iniData() {
        // The result is not returned here; the view gets it later through updateData once the
        // runnable has run.
        ThreadPoolController.getInstance().fetchData(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<Audio> beans = new ArrayList<>();
            // Each Audio pairs a raw audio resource with asset text loaded by AssetsUtils; only
            // this first entry gets a non-null last argument, built from szj.txt.
            Audio audio = new Audio("三字经", R.raw.sanzijing, true, 835, AssetsUtils.getString("sanzijing/sanzijing.txt", BaseApplication.getContext()), AssetsUtils.getBean("sanzijing/sanzijingtime.txt", BaseApplication.getContext()), "sanzijing/sanzijing_js.txt", AssetsUtils.getSzjBean("sanzijing/szj.txt", BaseApplication.getContext()));
            beans.add(audio);
            audio = new Audio("千字文", R.raw.qianziwen, true, 504, AssetsUtils.getString("qianziwen/qianziwen.txt", BaseApplication.getContext()), AssetsUtils.getBean("qianziwen/qianziwentime.txt", BaseApplication.getContext()), "qianziwen/qianziwen_js.txt", null);
            beans.add(audio);
            audio = new Audio("百家姓", R.raw.baijiaxing, false, 234, AssetsUtils.getString("baijiaxing/baijiaxing.txt", BaseApplication.getContext()), AssetsUtils.getBean("baijiaxing/baijiaxingtime.txt", BaseApplication.getContext()), "", null);
            beans.add(audio);
            // The list is built on a pool thread, so it is posted to the main looper before the
            // view touches UI with it.
            new Handler(Looper.getMainLooper()).post(() -> views.updateData(beans));
        }
    };

}
