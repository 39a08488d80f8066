/*
 * Hosts a two-page pager. Page 0 is an AudioFragment that receives the "type" extra from the
 * launching intent, and page 1 is a ContentFragment. Swiping is disabled, so pages change only
 * when a fragment calls back or forward through ViewPageBackListener, with forward also handing
 * the title and URL to page 1. A banner ad in a container is created, refreshed, hidden on no ad
 * and destroyed in onDestroy.
 */
package com.telsanix.sanzijing.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.adapter.ContentPagerAdapter;
import com.telsanix.sanzijing.constant.Constant;
import com.telsanix.sanzijing.customview.NoScrollViewPager;
import com.telsanix.sanzijing.fragment.AudioFragment;
import com.telsanix.sanzijing.fragment.ContentFragment;
import com.telsanix.sanzijing.interfaces.ViewPageBackListener;
import com.telsanix.sanzijing.utils.StatusBarUtils;
import com.telsanix.sanzijing.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements ViewPageBackListener ,UnifiedBannerADListener{

    private NoScrollViewPager pager;
    private ContentPagerAdapter mAdapter;
    private List<Fragment> fragments;
    private UnifiedBannerView bv;
    private FrameLayout contain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtils.setStatusBar(true, MainActivity.this);
        // initedView must come first, because it creates mAdapter, which initeData fills.
        initedView();
        initeData();
    }

    private void initeData() {
        fragments = new ArrayList<>();
        AudioFragment audioFragment = new AudioFragment();
        // The value is "0", "1" or "2" when started from FirstActivity, or null without the extra;
        // it is passed on unchanged.
        String type= getIntent().getStringExtra("type");
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        audioFragment.setArguments(bundle);
        fragments.add(audioFragment);
        ContentFragment contentFragment = new ContentFragment();
        fragments.add(contentFragment);
        contentFragment.setBacklistener(this);
        audioFragment.setBacklistener(this);
        // The list order is the page index; forward relies on ContentFragment being at index 1.
        mAdapter.setData(fragments);
    }

    private void initedView() {
        GDTADManager.getInstance().initWith(MainActivity.this, Constant.appId);
        pager = findViewById(R.id.activity_mian_view_pager);
        contain= findViewById(R.id.activity_mian_contain);
        // Paging happens only through back and forward.
        pager.setNoScroll(true);
        mAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mAdapter);
        doRefreshBanner();
    }

    @Override
    public void back() {
        pager.setCurrentItem(0);
    }

    @Override
    public void forward(String title, String jsUrl) {
        // The page is switched first, then the fragment at index 1 receives the title and URL.
        pager.setCurrentItem(1);
        ((ContentFragment)fragments.get(1)).setData(title, jsUrl);
    }

    @Override
    public void exit() {

    }
    /**
     * Destroys any existing banner before creating a new one, so only one banner is ever attached
     * to the container.
     */
    private UnifiedBannerView getBanner() {
        if(bv != null) {
            contain.removeView(bv);
            bv.destroy();
        }
        bv = new UnifiedBannerView(this, Constant.bannerId, this);
        bv.setRefresh(30);
        contain.addView(bv, getUnifiedBannerLayoutParams());
        SystemUtil.print("##########bv:"+bv);
        return bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The height is the width divided by 6.4, e.g. 720 / 6.4 = 112.5, which rounds to 113.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    private void doRefreshBanner() {//刷新广告条
        contain.setVisibility(View.VISIBLE);
        getBanner().loadAD();
    }

    private void doCloseBanner() {//关闭广告条
        contain.removeAllViews();
        // bv is set to null so that a later getBanner skips the destroyed view.
        if(bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doCloseBanner();//释放广告条控件
    }

    @Override
    public void onNoAD(AdError adError) {
        SystemUtil.print("###########onNoAD");
        // The container is collapsed when no ad is available, and onADReceive makes it visible
        // again.
        contain.setVisibility(View.GONE);
    }

    @Override
    public void onADReceive() {
        SystemUtil.print("###########onADReceive");
        contain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADExposure() {
        SystemUtil.print("###########onADExposure");
    }

    @Override
    public void onADClosed() {
        SystemUtil.print("###########onADClosed");
        contain.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {
        SystemUtil.print("###########onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        SystemUtil.print("###########onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        SystemUtil.print("###########onADOpenOverlay");

    }

    @Override
    public void onADCloseOverlay() {
        SystemUtil.print("###########onADCloseOverlay");

    }
}
