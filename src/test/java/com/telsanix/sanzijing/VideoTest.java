package com.telsanix.sanzijing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hitv.android.player.JCVideoPlayerStandard;
import com.sun.net.httpserver.HttpServer;
import com.telsanix.sanzijing.constant.Constant;
import com.telsanix.sanzijing.network.OkHttp3Utils;
import com.telsanix.sanzijing.ui.VideoListActivity;
import com.telsanix.sanzijing.ui.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import okhttp3.Cache;

import java.io.File;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private HttpServer forum;

    @Before
    public void startForum() throws Exception {
        forum = ForumServer.start(new File("stubs/forum"));
        // Evicting after the server starts makes each test's first request go to the network.
        OkHttp3Utils.getOkHttpClient().cache().evictAll();
    }

    @After
    public void stopForum() {
        forum.stop(0);
    }

    static RecyclerView list(VideoListActivity activity) {
        return activity.findViewById(R.id.actvitiy_video_list_recycle);
    }

    /**
     * Waits until the most recent dialog is hidden, then checks that it was the progress dialog by
     * its message. A dialog that closes for some other reason cannot pass the wait.
     */
    static void waitForAnswer(VideoListActivity activity) {
        HostSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.progress_content),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_progress_message)).getText().toString());
    }

    static String title(VideoListActivity activity, int position) {
        return ((TextView) HostSupport.item(list(activity), position, R.id.item_video_title)).getText().toString();
    }

    @Test
    public void listShowsTheForumsThreadsAndOpensThePlayer() {
        VideoListActivity activity = HostSupport.openFromHome(1, VideoListActivity.class);
        waitForAnswer(activity);
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals("三字经 第一课 人之初", title(activity, 0));
        assertEquals("阅读：1280", ((TextView) HostSupport.item(list(activity), 0, R.id.item_video_views)).getText().toString());
        HostSupport.waitFor(() -> ((ImageView) HostSupport.item(list(activity), 0, R.id.item_video_img)).getDrawable() != null);

        // Gives the shadow MediaPlayer a 60 000 ms duration and a 0 ms preparation delay for the
        // URL that thread 1001 is expected to play, so that preparation can succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.baseVideoUrl + "201901/01/szj1.mp4"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        list(activity).getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // Tapping the first row is expected to start the player with that thread's tid as an
        // extra.
        assertEquals("1001", play.getStringExtra("tid"));
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        JCVideoPlayerStandard player = controller.get().findViewById(R.id.activity_video_player_video);
        // In the stub player, 2 is STATE_PLAYING, which is set in its onPrepared callback.
        HostSupport.waitFor(() -> player.currentState == 2);

        controller.pause();
        // Pausing the activity is expected to return the player to STATE_IDLE (0).
        assertEquals(0, player.currentState);
        player.backButton.performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void failedRequestClosesTheDialogAndLeavesTheListEmpty() {
        // With the server down the request fails, but the progress dialog is still expected to
        // close with zero rows.
        forum.stop(0);
        VideoListActivity activity = HostSupport.openFromHome(1, VideoListActivity.class);
        waitForAnswer(activity);
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    /**
     * Opens the player directly with a tid extra, skipping the list.
     */
    private VideoPlayerActivity player(String tid) {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("tid", tid);
        return Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
    }

    @Test
    public void threadWithoutMp4ClosesThePlayer() {
        // As the test's name says, 1003 is a thread without an mp4; the player activity is
        // expected to finish on its own.
        VideoPlayerActivity activity = player("1003");
        HostSupport.waitFor(activity::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownThreadOnlyClosesTheDialog() {
        VideoPlayerActivity activity = player("9999");
        HostSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, ((JCVideoPlayerStandard) activity.findViewById(R.id.activity_video_player_video)).currentState);
    }

    @Test
    public void listClosedBeforeTheAnswerGetsNothing() throws Exception {
        Cache cache = OkHttp3Utils.getOkHttpClient().cache();
        // The cache's successful write count rises when the list's response is stored. Waiting for
        // it to pass this value shows that the answer arrived after the activity was destroyed.
        int written = cache.writeSuccessCount();
        ActivityController<VideoListActivity> controller = Robolectric.buildActivity(VideoListActivity.class).create().start().resume();
        controller.pause().stop().destroy();
        HostSupport.waitFor(() -> cache.writeSuccessCount() > written);
        // The sleep and settle() give any late delivery to the destroyed activity time to run
        // before the list is checked.
        Thread.sleep(200);
        HostSupport.settle();
        assertEquals(0, list(controller.get()).getAdapter().getItemCount());
    }
}
