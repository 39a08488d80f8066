/*
 * Shows a paged list of video entries for category fid, with a banner ad in the contain frame and
 * a menu popup. Setup runs in a fixed order: views and presenter, popup, banner, then the page 1
 * request with a progress dialog. The presenter answers through updateData, which appends to the
 * datas list the adapter renders, and through onLoadSuccess or onLoadFailed, which close the
 * dialog and end the load-more state. pageCount is raised by loadMore and rolled back on failure.
 * Tapping a row starts VideoPlayerActivity with that row's tid.
 */
package com.telsanix.sanzijing.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.adapter.VideoAdapter;
import com.telsanix.sanzijing.bean.JiaoChengDetailBean;
import com.telsanix.sanzijing.constant.Constant;
import com.telsanix.sanzijing.customview.CustomPopupWindow;
import com.telsanix.sanzijing.customview.CustomProgress;
import com.telsanix.sanzijing.mvp.presenter.VideoListActivityPersenter;
import com.telsanix.sanzijing.mvp.views.IVideoListActivityViews;
import com.telsanix.sanzijing.utils.ScreenSizeUtils;
import com.telsanix.sanzijing.utils.StatusBarUtils;
import com.telsanix.sanzijing.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends FragmentActivity implements IVideoListActivityViews, BaseRefreshListener, VideoAdapter.OnItemClickLinsenter, View.OnClickListener, PopupWindow.OnDismissListener, UnifiedBannerADListener
{
    private PullToRefreshLayout refreshLayout;
    private VideoAdapter mAdapter;
    /**
     * Page number last requested. It starts at 1 to match initData's request, and loadMore and
     * onLoadFailed move it in step with requests.
     */
    private int pageCount = 1;
    private RecyclerView recycle;
    private boolean isLoading = true;
    private CustomProgress mDialog;
    private VideoListActivityPersenter persenter;
    /**
     * The same list instance is handed to the adapter in initView. Positions from onItemClick
     * index into it, so updates must go through this list.
     */
    private List<JiaoChengDetailBean.Data> datas;
    private ImageView settings;
    private CustomPopupWindow menuPopwindow;
    private UnifiedBannerView bv;
    private FrameLayout contain;
    /**
     * Category id sent with every presenter request, both for the first page and for later pages.
     */
    private String fid="65";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, since every findViewById there depends on
        // it.
        setContentView(R.layout.activity_video_list);
        StatusBarUtils.setStatusBar(true, this);
        initView();
        initedPopwindow();
        // Must follow initView, because the banner is added to contain, which initView looks up.
        doRefreshBanner();
        // Runs last because it uses persenter, which is created in initView.
        initData();
    }

    private void initData()
    {
        // Page numbers go to the presenter as strings. loadMore builds the same form from
        // pageCount.
        persenter.creatData(fid,"1");
        showProgressDialog();
    }

    private void initView()
    {
        datas = new ArrayList<>();
        // The ad SDK is initialised here, before doRefreshBanner creates the first
        // UnifiedBannerView.
        GDTADManager.getInstance().initWith(this, Constant.appId);
        persenter = new VideoListActivityPersenter(this, this);
        refreshLayout = findViewById(R.id.actvitiy_video_list_refreshLayout);
        contain = findViewById(R.id.activity_video_list_contain);
        settings = findViewById(R.id.actvitiy_video_list_menu);
        recycle = findViewById(R.id.actvitiy_video_list_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoAdapter(this);
        recycle.setAdapter(mAdapter);
        // Registers the shared datas list, which updateData later fills, so the adapter starts out
        // empty.
        mAdapter.setData(datas);
        settings.setOnClickListener(this);
        mAdapter.setOnItemClickLinsenter(this);
        refreshLayout.setRefreshListener(this);
        // Both pull gestures are switched off, so the layout does not call refresh or loadMore
        // from a user drag.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setCanLoadMore(false);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                manager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    private void initedPopwindow()
    {
        // The chain passes widthpx twice, first the full screen width and then half of it; height
        // is a third of the width. For a 1080 px wide screen the last widthpx call gets 540 and
        // heightpx gets 360. The four menu item ids all route clicks to onClick below.
        menuPopwindow = new CustomPopupWindow.Builder(this).view(R.layout.popwindow_menu).widthpx(ScreenSizeUtils.getScreenSize()[0]).addViewOnclick(R.id.popwindow_menu_exit, this).addViewOnclick(R.id.popwindow_menu_yinsi, this).addViewOnclick(R.id.popwindow_menu_back, this).addViewOnclick(R.id.popwindow_menu_feedback, this).heightpx(ScreenSizeUtils.getScreenSize()[0] / 3).widthpx(ScreenSizeUtils.getScreenSize()[0] / 2).isFocusable(true).build();
        menuPopwindow.setOnDismissListener(this);
    }

    @Override
    public void onLoadSuccess()
    {
        closeProgressDialog();
        // Called after the first page as well. It ends the load-more state if one is showing.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadFailed()
    {
        closeProgressDialog();
        refreshLayout.finishLoadMore();
        // On failure the page counter is stepped back so the next loadMore asks again for the same
        // page. For example, if page 3 fails, pageCount returns to 2 and the next call requests 3
        // again. Page 1 is never lowered, so the counter stays at 1 or above.
        if(pageCount!=1)
        {
            pageCount--;
        }
    }

    @Override
    public void updateData(List<JiaoChengDetailBean.Data> data,String allNum)
    {
        // Appends without clearing, so each successful page is added after the rows already shown.
        datas.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh()
    {

    }

    @Override
    public void loadMore()
    {
        // The counter is raised before the request. If the request fails, onLoadFailed undoes the
        // increment.
        pageCount = pageCount + 1;
        persenter.creatData(fid, pageCount + "");
    }

    public void showProgressDialog()
    {
        // Closing first means a repeated call replaces the dialog instead of stacking a second
        // one.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener()
        {
            public void onCancel(DialogInterface arg0)
            {
                // If the user cancels the dialog, the reference is dropped so closeProgressDialog
                // does not dismiss it again.
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog()
    {
        if (mDialog != null)
        {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onItemClick(int position, View v)
    {
        Intent intent = new Intent(this,VideoPlayerActivity.class);
        SystemUtil.print("###########datas:"+datas.get(position).getTid());
        // VideoPlayerActivity reads this tid back under the same "tid" key in its initData.
        intent.putExtra("tid",datas.get(position).getTid());
        startActivity(intent);
    }

    @Override
    public Context getViewContext()
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.actvitiy_video_list_menu:
                // Anchored to the recycler's window at the top-right corner, with no offset.
                menuPopwindow.showAtLocation(recycle, Gravity.TOP | Gravity.RIGHT, 0, 0);
                break;
            case R.id.popwindow_menu_back:
                // The popup is dismissed before finish, so it does not outlive the activity's
                // window.
                menuPopwindow.dismiss();
                finish();
                break;
            case R.id.popwindow_menu_exit:
                menuPopwindow.dismiss();
                break;
            case R.id.popwindow_menu_feedback:
                menuPopwindow.dismiss();
                startActivity(new Intent(this,FeedBackActivity.class));
                break;
            case R.id.popwindow_menu_yinsi:
                menuPopwindow.dismiss();
                startActivity(new Intent(this,YinSiActivity.class));
                break;
        }
    }

    @Override
    public void onDismiss()
    {

    }

    /**
     * Any earlier banner is detached and destroyed before a new one is built, so contain holds at
     * most one banner.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            contain.removeView(bv);
            bv.destroy();
        }
        bv = new UnifiedBannerView(this, Constant.bannerId, this);
        // Asks the SDK to rotate the banner on a 30-second interval.
        bv.setRefresh(30);

        contain.addView(bv, getUnifiedBannerLayoutParams());
        SystemUtil.print("##########bv:"+bv);
        return bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width, with height equal to width / 6.4, a 640:100 shape. For example, 1080
        // px gives 1080 / 6.4 = 168.75, rounded to 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    private void doRefreshBanner() {
        contain.setVisibility(View.VISIBLE);
        getBanner().loadAD();
    }

    private void doCloseBanner() {
        // Detaches the banner first and then destroys it. Setting bv to null stops a later
        // getBanner call from destroying it a second time.
        contain.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and the banner, both of which were set up during onCreate.
        persenter.unSubscribe();
        doCloseBanner();
    }


    @Override
    public void onNoAD(AdError error) {
        SystemUtil.print("###########onNoAD");
        // Hides the frame when no ad is available, so no empty space is left for it.
        contain.setVisibility(View.GONE);
    }

    @Override
    public void onADReceive() {
        SystemUtil.print("###########onADReceive");
        // Shows the frame again, because a later refresh may succeed after an earlier onNoAD or
        // onADClosed hid it.
        contain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADExposure() {
        SystemUtil.print("###########onADExposure");
    }

    @Override
    public void onADClosed() {
        SystemUtil.print("###########onADClosed");
        // When the user closes the ad, the frame collapses the same way as when no ad is
        // available.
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
