/*
 * The home screen shows a two-column grid of four cards. Taps on cards open MainActivity with a
 * "type" extra or open VideoListActivity, depending on the position. Pressing back shows an exit
 * confirmation popup instead of leaving at once. A banner ad is placed in a container that is
 * shown when an ad arrives and hidden when none is available or the ad is closed. On API 23 and
 * above, a permission request is made during setup, and its result is only logged.
 */
package com.telsanix.sanzijing.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.adapter.ImageAdapter;
import com.telsanix.sanzijing.bean.ImageBean;
import com.telsanix.sanzijing.constant.Constant;
import com.telsanix.sanzijing.customview.CustomPopupWindow;
import com.telsanix.sanzijing.utils.PermissionUtils;
import com.telsanix.sanzijing.utils.ScreenSizeUtils;
import com.telsanix.sanzijing.utils.StatusBarUtils;
import com.telsanix.sanzijing.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends FragmentActivity implements ImageAdapter.OnItemClickLinsenter, PopupWindow.OnDismissListener, View.OnClickListener,UnifiedBannerADListener {

    private RecyclerView content;
    private ImageAdapter mAdapter;
    private List<ImageBean> imageBeans;
    /**
     * Built once in initExitPopWindow and shown by the back key handler.
     */
    private CustomPopupWindow exitPopupWindow;
    /**
     * The banner currently in the container; getBanner replaces it and doCloseBanner destroys it
     * and sets it to null.
     */
    private UnifiedBannerView bv;
    private FrameLayout contain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frist);
        StatusBarUtils.setStatusBar(true, FirstActivity.this);
        // initView must run before initData, because it creates the imageBeans list and the
        // adapter that initData fills.
        initView();
        initExitPopWindow();
        initData();
    }

    //初始化退出提示框
    private void initExitPopWindow() {
        // Both buttons route to onClick in this activity. The height is half of
        // getScreenSize()[0], e.g. 540 for 1080.
        exitPopupWindow = new CustomPopupWindow.Builder(this)
                .view(R.layout.popwindow_exit)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .addViewOnclick(R.id.popwindow_exit_cancle, this)
                .addViewOnclick(R.id.popwindow_exit_confirm, this)
                .heightpx(ScreenSizeUtils.getScreenSize()[0] / 2)
                .widthpx(ScreenSizeUtils.getScreenSize()[0] * 3 / 4)
                .isFocusable(true)
                .build();
        exitPopupWindow.setOnDismissListener(this);
    }

    private void initData() {
        // The order of these adds fixes grid positions 0 to 3, which onItemClick maps to screens.
        imageBeans.add(new ImageBean("三字经", "朗读版", R.mipmap.szj_ld));
        imageBeans.add(new ImageBean("三字经", "视频版", R.mipmap.szj_video));
        imageBeans.add(new ImageBean("千字文", "朗读版", R.mipmap.qzw_ld));
        imageBeans.add(new ImageBean("百家姓", "朗读版", R.mipmap.bjx_ld));
        mAdapter.setData(imageBeans);
    }

    private void initView() {
        // The ad SDK is initialised here before doRefreshBanner, at the end of this method,
        // creates the first banner.
        GDTADManager.getInstance().initWith(FirstActivity.this, Constant.appId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new PermissionUtils(FirstActivity.this);
            // Request code 200 is the one matched in onRequestPermissionsResult.
            PermissionUtils.needPermission(200);
        }
        imageBeans = new ArrayList<>();
        content = findViewById(R.id.activity_first_content);
        contain= findViewById(R.id.activity_frist_contain);
        GridLayoutManager manager = new GridLayoutManager(FirstActivity.this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setReverseLayout(false);
        content.setLayoutManager(manager);
        mAdapter = new ImageAdapter();
        content.setAdapter(mAdapter);
        mAdapter.setOnItemClickLinsenter(this);
        doRefreshBanner();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN event of the back key is consumed by returning true, so the default
        // back handling does not close the activity. Other keys fall through to super.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        exitPopupWindow.showAtLocation(content, Gravity.CENTER, 0, 0);
                        return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                // Only the first grant result is checked, and both branches just log.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // user granted
                    Log.i("用户同意权限", "user granted the permission!");
                    System.out.println("##############用户同意权限");
                } else {
                    // user rejected the permission
                    Log.i("用户不同意权限", "user denied the permission!");
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Position 0 opens the readings with type "0", 1 opens the video list, 2 uses type "1" and
        // 3 uses type "2". MainActivity passes the type on to its audio fragment.
        Intent intent = null;
        if (position == 0) {
            intent = new Intent(FirstActivity.this, MainActivity.class);
            intent.putExtra("type", "0");
        } else if (position == 1) {
            intent = new Intent(FirstActivity.this, VideoListActivity.class);
        } else if (position == 2) {
            intent = new Intent(FirstActivity.this, MainActivity.class);
            intent.putExtra("type", "1");
        } else if (position == 3) {
            intent = new Intent(FirstActivity.this, MainActivity.class);
            intent.putExtra("type", "2");
        }
        startActivity(intent);
    }
    @Override
    public void onDismiss() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popwindow_exit_cancle:
                exitPopupWindow.dismiss();
                break;
            case R.id.popwindow_exit_confirm:
                exitPopupWindow.dismiss();
                // moveTaskToBack(false) moves the task only when this activity is the task root;
                // finish then closes it.
                moveTaskToBack(false);
                this.finish();
                break;
        }
    }


    /**
     * Any previous banner is removed and destroyed before a new one is created, so the container
     * holds at most one banner.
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
        // The height is the screen width divided by 6.4, rounded: 1080 / 6.4 = 168.75, which
        // rounds to 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    private void doRefreshBanner() {//刷新广告条
        // The container is shown before loading; onNoAD and onADClosed hide it, and onADReceive
        // shows it again.
        contain.setVisibility(View.VISIBLE);
        getBanner().loadAD();
    }

    private void doCloseBanner() {//关闭广告条
        // The field is set to null after destroy, so a later getBanner call does not touch the
        // destroyed view.
        contain.removeAllViews();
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
