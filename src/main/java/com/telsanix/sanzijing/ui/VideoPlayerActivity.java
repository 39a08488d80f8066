/*
 * Plays the video for the tid passed in the launching intent, full screen, with a half-width
 * banner ad in the contain frame. onCreate sets the window to fullscreen and inflates the layout.
 * initView wires the player listeners, presenter and banner. initData then shows a progress dialog
 * and asks the presenter for the tid's details. updateData takes the first attachment, prefixes it
 * with Constant.baseVideoUrl and hands it to setVideoPlayer. setVideoPlayer plays only URLs ending
 * in "mp4" and otherwise finishes the activity.
 */
package com.telsanix.sanzijing.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hitv.android.interfaces.VideoBackListener;
import com.hitv.android.interfaces.VideoPlayerLisenter;
import com.hitv.android.player.JCVideoPlayer;
import com.hitv.android.player.JCVideoPlayerStandard;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.bean.VideoDetailBean;
import com.telsanix.sanzijing.constant.Constant;
import com.telsanix.sanzijing.customview.CustomProgress;
import com.telsanix.sanzijing.mvp.presenter.VideoPlayerActivityPersenter;
import com.telsanix.sanzijing.mvp.views.IVideoPlayerActivityViews;
import com.telsanix.sanzijing.utils.SystemUtil;

import java.util.List;

public class VideoPlayerActivity extends FragmentActivity implements VideoPlayerLisenter, IVideoPlayerActivityViews, VideoBackListener, UnifiedBannerADListener
{
    private JCVideoPlayerStandard videoPlayer;
    private VideoPlayerActivityPersenter persenter;
    private CustomProgress mDialog;
    /**
     * Full URL built in updateData and checked in setVideoPlayer. It stays null until data
     * arrives.
     */
    private String videoUrl;
    private FrameLayout contain;
    private UnifiedBannerView bv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated into a
        // window without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        initView();
        initData();
    }

    private void initData()
    {
        showProgressDialog();
        // If the extra is missing, tid is null and is passed to the presenter as is.
        String tid = getIntent().getStringExtra("tid");
        persenter.creatVideoData(tid);
    }

    private void initView()
    {
        // The SDK is initialised before doRefreshBanner, which runs at the end of this method.
        GDTADManager.getInstance().initWith(this, Constant.appId);
        videoPlayer = findViewById(R.id.activity_video_player_video);
        contain = findViewById(R.id.activity_video_player_contain);
        persenter = new VideoPlayerActivityPersenter(this, this);
        videoPlayer.setVideoLisenter(this);
        videoPlayer.setVideoBackListener(this);
        doRefreshBanner();
    }

    public void setVideoPlayer()
    {
        System.out.println("#############videoUrl:" + videoUrl);
        // Empty URLs and URLs without an mp4 ending close the screen. The check is case-sensitive:
        // "x.mp4" plays, while "x.MP4" or "x.flv" finishes the activity. The return is needed
        // because finish does not stop the rest of this method.
        if (TextUtils.isEmpty(videoUrl) || !videoUrl.endsWith("mp4"))
        {
            finish();
            return;
        }
        // Full-screen switching is turned off before the URL is loaded.
        videoPlayer.canFullScreen(false);
        videoPlayer.setUp(videoUrl, 0, "");
        autoPlay();
    }

    public void autoPlay()
    {
        videoPlayer.setVisibility(View.VISIBLE);
        // Playback is started by simulating a tap on the start button, but only from the idle or
        // error state. In any other state a tap would act on playback already under way.
        if (videoPlayer.currentState == JCVideoPlayer.STATE_IDLE || videoPlayer.currentState == JCVideoPlayer.STATE_ERROR)
        {
            videoPlayer.startButton.performClick();
        }
    }

    @Override
    public void onAutoCompletion()
    {

    }

    @Override
    public void onCompletion()
    {

    }

    @Override
    public void onLoadSuccess()
    {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed()
    {
        closeProgressDialog();
    }

    @Override
    public void updateData(VideoDetailBean.Data data)
    {
        List<VideoDetailBean.Data.Attachments> attachment = data.getAttachments();
        // An empty attachment list changes nothing, so the player keeps its layout visibility.
        // onLoadSuccess still closes the dialog.
        if (attachment.size() > 0)
        {
            // Only the first attachment is used. Any later ones are ignored.
            String mp4Url = attachment.get(0).getAttachment();
            if (!TextUtils.isEmpty(mp4Url))
            {
                videoPlayer.setVisibility(View.VISIBLE);
                // The attachment is treated as a path relative to Constant.baseVideoUrl, for
                // example base + "v/1.mp4".
                videoUrl = Constant.baseVideoUrl + mp4Url;
                setVideoPlayer();
            }
            else
            {
                // A blank attachment hides the player instead of trying to play it.
                videoPlayer.setVisibility(View.GONE);
            }
        }
    }

    public void showProgressDialog()
    {
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener()
        {
            public void onCancel(DialogInterface arg0)
            {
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
    public Context getViewContext()
    {
        return null;
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops and releases every JCVideoPlayer instance when the screen is paused.
        JCVideoPlayer.releaseAllVideos();
        // Closing here keeps a pending progress dialog from staying over a paused screen.
        closeProgressDialog();
    }

    @Override
    public void onPrepared()
    {

    }

    @Override
    public void onVideoBack()
    {
        // The player's back control closes this activity.
        finish();
    }

    private UnifiedBannerView getBanner() {
        if (bv != null) {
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
        // Half the screen width, with height equal to the full width / 12.8, which keeps the
        // 640:100 shape of the half width. For 1080 px this gives 540 by Math.round(84.375) = 84.
        return new FrameLayout.LayoutParams(screenSize.x/2, Math.round(screenSize.x / 12.8f));
    }

    private void doRefreshBanner() {
        contain.setVisibility(View.VISIBLE);
        getBanner().loadAD();
    }

    private void doCloseBanner() {
        // Detaches the banner, then destroys it. Setting bv to null prevents a second destroy from
        // getBanner.
        contain.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        persenter.unSubscribe();
        doCloseBanner();
    }


    @Override
    public void onNoAD(AdError error) {
        SystemUtil.print("###########onNoAD");
        // Collapses the frame when no ad is available, so it takes no space below the player.
        contain.setVisibility(View.GONE);
    }

    @Override
    public void onADReceive() {
        SystemUtil.print("###########onADReceive");
        // Shows the frame again, because a later refresh may succeed after onNoAD or onADClosed
        // hid it.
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
