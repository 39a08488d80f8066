package com.telsanix.sanzijing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telsanix.sanzijing.services.MusicService;
import com.telsanix.sanzijing.ui.FirstActivity;
import com.telsanix.sanzijing.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What Android does for the app on a phone, done for the tests: starting screens, binding the service, running the main looper. */
class HostSupport {

    static FirstActivity home() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Uses the launcher intent so the activity gets what a real launch would give it.
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        settle();
        return home;
    }

    /** Taps the home grid's item and starts the screen it asks for. */
    static <T extends Activity> T openFromHome(int item, Class<T> screen) {
        FirstActivity home = home();
        ((RecyclerView) home.findViewById(R.id.activity_first_content)).getChildAt(item).performClick();
        // The Intent recorded by the click is what starts the next screen.
        T activity = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    /** Opens the audio page from the home grid, with MusicService bound, once its texts are read. */
    static MainActivity openAudioPage(int homeItem) {
        bindMusicService();
        MainActivity main = openFromHome(homeItem, MainActivity.class);
        // The audio text is filled off the main thread, so wait until it is non-empty.
        waitFor(() -> ((TextView) main.findViewById(R.id.fragment_audio_txt)).length() > 0);
        return main;
    }

    /** Android binds MusicService with its own binder and plays the raw audio; Robolectric needs both told. */
    private static void bindMusicService() {
        // Every source reports 60 s length and 0 ms preparation, so MediaPlayer prepares without
        // real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // bindService then hands back this service's binder without Android's service manager.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
    }

    /** Runs what is due on the main looper and lets a frame pass. */
    static void settle() {
        // 20 ms is about one frame at 60 Hz.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits a bounded time for work on other threads, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier done) {
        // A 10 s limit makes the assert fail the test instead of letting it hang.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping gives background threads time to run without a busy loop.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    static View item(RecyclerView list, int position, int id) {
        // A position that isn't laid out has no holder and throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
