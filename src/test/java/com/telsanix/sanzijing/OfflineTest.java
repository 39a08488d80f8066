package com.telsanix.sanzijing;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.telsanix.sanzijing.network.OkHttp3Utils;
import com.telsanix.sanzijing.ui.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void emptyCache() throws Exception {
        // Emptying the shared client's cache makes every test start with no stored response, so
        // the empty-list test cannot be served the other test's three threads.
        OkHttp3Utils.getOkHttpClient().cache().evictAll();
    }

    private void loseNetwork() {
        // With the shadow's active network info set to null, app code that checks the active
        // network sees no connection.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void listSeenOnlineIsShownFromTheCacheOffline() throws Exception {
        HttpServer forum = ForumServer.start(new File("stubs/forum"));
        VideoListActivity online = HostSupport.openFromHome(1, VideoListActivity.class);
        VideoTest.waitForAnswer(online);
        assertEquals(3, VideoTest.list(online).getAdapter().getItemCount());
        // Stopping the server before the offline half means the second answer can only come from
        // the cache.
        forum.stop(0);

        Thread.sleep(6000); // past the 5 s that UrlManager's cache header lets the answer stay fresh
        loseNetwork();
        VideoListActivity offline = HostSupport.openFromHome(1, VideoListActivity.class);
        VideoTest.waitForAnswer(offline);
        assertEquals(3, VideoTest.list(offline).getAdapter().getItemCount());
        assertEquals("三字经 第三课 子不学", VideoTest.title(offline, 2));
    }

    @Test
    public void offlineWithNothingCachedLeavesTheListEmpty() {
        // No server runs here and @Before emptied the cache, so the request has neither network
        // nor a stored answer; the progress dialog is still expected to close with zero rows.
        loseNetwork();
        VideoListActivity offline = HostSupport.openFromHome(1, VideoListActivity.class);
        VideoTest.waitForAnswer(offline);
        assertEquals(0, VideoTest.list(offline).getAdapter().getItemCount());
    }
}
