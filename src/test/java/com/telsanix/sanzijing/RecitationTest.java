/*
 * Robolectric tests of MainActivity's recitation page. The helpers open a home item's audio page
 * into the shared field main, press play and advance the main looper's clock, then read the play
 * icon, seek bar, verse rows and coloured text back by resource id. The tests check that
 * highlighting follows simulated playback time, that verse icons seek and toggle, that tabs swap
 * text and track, and that a finished track moves on to the next text. A last test checks that the
 * Audio beans survive Java serialization.
 */
package com.telsanix.sanzijing;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telsanix.sanzijing.bean.Audio;
import com.telsanix.sanzijing.mvp.presenter.AudioFragmentPresenter;
import com.telsanix.sanzijing.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {

    /**
     * Set by open() and read by every other helper, so each test must call open() first.
     */
    private MainActivity main;

    private void open(int homeItem) {
        main = HostSupport.openAudioPage(homeItem);
    }

    /**
     * The same button both starts and pauses. A second play() therefore stops playback and then
     * just lets the clock run. Idling the main looper advances Robolectric's clock so that
     * time-driven progress and highlight updates fire, and settle() is called after that.
     */
    private void play(long seconds) {
        main.findViewById(R.id.fragment_audio_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        HostSupport.settle();
    }

    /**
     * getCreatedFromResId gives the resource id the drawable was inflated from, so the tests
     * compare against R.drawable and R.mipmap ids rather than images.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int progress() {
        return ((SeekBar) main.findViewById(R.id.fragment_audio_progress)).getProgress();
    }

    private RecyclerView verses() {
        return main.findViewById(R.id.fragment_audio_list);
    }

    /**
     * Reads the icon in the verse row at the given position, in the same way as icon().
     */
    private int verseIcon(int position) {
        return shadowOf(((ImageView) HostSupport.item(verses(), position, R.id.item_szj_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sanZiJingFollowsTheAudio() {
        open(0);
        assertEquals("三字经朗诵", ((TextView) main.findViewById(R.id.fragment_audio_title)).getText().toString());
        assertTrue(main.findViewById(R.id.fragment_audio_szj).isSelected());
        // Before playback, no verse row shows its item_szj_js view.
        assertEquals(View.GONE, HostSupport.item(verses(), 0, R.id.item_szj_js).getVisibility());

        play(20);
        assertEquals(R.drawable.statelist_ic_action_pause, icon(R.id.fragment_audio_play_state));
        int progress = progress();
        // After 20 idled seconds the check accepts any progress from 15 to 25, not exactly 20.
        assertTrue(progress > 14 && progress < 26);
        // At about 20 s verse 1 is current: its explanation is shown and its icon is wood_pause,
        // while verse 0 goes back to hidden and wood_play.
        assertEquals(View.VISIBLE, HostSupport.item(verses(), 1, R.id.item_szj_js).getVisibility());
        assertEquals(R.mipmap.wood_pause, verseIcon(1));
        assertEquals(View.GONE, HostSupport.item(verses(), 0, R.id.item_szj_js).getVisibility());
        assertEquals(R.mipmap.wood_play, verseIcon(0));

        play(12);
        assertEquals(R.drawable.statelist_ic_action_play, icon(R.id.fragment_audio_play_state));
        // The second click paused at once, so the 12 idled seconds must leave the progress where
        // it was.
        assertEquals(progress, progress());
    }

    /**
     * Fails unless the text is Spanned and carries exactly one ForegroundColorSpan in the
     * pressed-red colour. It returns the text under that span, which is the line currently
     * highlighted.
     */
    private String colouredLine() {
        CharSequence text = ((TextView) main.findViewById(R.id.fragment_audio_txt)).getText();
        assertTrue(text instanceof Spanned);
        Spanned spanned = (Spanned) text;
        ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(main.getResources().getColor(R.color.action_bar_button_pressed_red), spans[0].getForegroundColor());
        return text.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString();
    }

    @Test
    public void qianZiWenColoursTheLineOfTheTime() {
        open(2);
        assertEquals("千字文朗诵", ((TextView) main.findViewById(R.id.fragment_audio_title)).getText().toString());
        // For this text the page shows the scrolling text and makes the verse list INVISIBLE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_audio_scroll_view).getVisibility());
        assertEquals(View.INVISIBLE, verses().getVisibility());
        play(12);
        assertEquals("日月盈昃，辰宿列张。", colouredLine());
        // At 12 s the first line is coloured; 6 more seconds (18 in all) must move the colour to
        // the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("寒来暑往，秋收冬藏。", colouredLine());
    }

    @Test
    public void verseIconSeeksToItsVerseAndPausesAgain() {
        open(0);
        // A verse icon is clicked without pressing play. The page is expected to seek to that
        // verse (progress 26) and start playing.
        HostSupport.item(verses(), 2, R.id.item_szj_img).performClick();
        HostSupport.settle();
        assertEquals(26, progress());
        assertEquals(R.mipmap.wood_pause, verseIcon(2));
        assertEquals(R.drawable.statelist_ic_action_pause, icon(R.id.fragment_audio_play_state));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HostSupport.settle();
        assertEquals(View.VISIBLE, HostSupport.item(verses(), 2, R.id.item_szj_js).getVisibility());

        // A second click on the same icon pauses: both the verse icon and the main button go back
        // to their play images.
        HostSupport.item(verses(), 2, R.id.item_szj_img).performClick();
        HostSupport.settle();
        assertEquals(R.mipmap.wood_play, verseIcon(2));
        assertEquals(R.drawable.statelist_ic_action_play, icon(R.id.fragment_audio_play_state));
    }

    @Test
    public void tabSwitchesTextAndAudioButTheCurrentTabKeepsPlaying() {
        open(0);
        play(3);
        // Clicking the tab that is already selected must not interrupt playback.
        main.findViewById(R.id.fragment_audio_szj).performClick();
        assertEquals(R.drawable.statelist_ic_action_pause, icon(R.id.fragment_audio_play_state));

        // Switching to another text stops playback, loads that text, and sets the seek bar maximum
        // to its track (234).
        main.findViewById(R.id.fragment_audio_bjx).performClick();
        HostSupport.settle();
        assertTrue(main.findViewById(R.id.fragment_audio_bjx).isSelected());
        assertEquals(R.drawable.statelist_ic_action_play, icon(R.id.fragment_audio_play_state));
        assertEquals(234, ((SeekBar) main.findViewById(R.id.fragment_audio_progress)).getMax());
        assertTrue(((TextView) main.findViewById(R.id.fragment_audio_txt)).getText().toString().startsWith("赵钱孙李"));
        play(10);
        assertEquals("冯陈褚卫，蒋沈韩杨。", colouredLine());
        // The bjx track ran for 10 s after szj had played for 3 s. Progress under 12 shows it
        // started near zero and did not carry on from 3 (3 + 10 = 13).
        assertTrue(progress() < 12);
    }

    @Test
    public void endOfTheTrackPlaysTheNextText() {
        open(0);
        // 72 seconds outlasts the szj track. On completion the page is expected to select the qzw
        // tab and play it from the start, so progress is under 15 and the first line is coloured.
        play(72);
        assertTrue(main.findViewById(R.id.fragment_audio_qzw).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_audio_scroll_view).getVisibility());
        assertEquals("日月盈昃，辰宿列张。", colouredLine());
        assertTrue(progress() < 15);
    }

    @Test
    public void textsSurviveSerialization() throws Exception {
        List<Audio> audios = new ArrayList<>();
        // The presenter hands its data to the callback, here audios::addAll. The test polls with
        // waitFor instead of reading the list at once.
        new AudioFragmentPresenter(audios::addAll).iniData();
        HostSupport.waitFor(() -> !audios.isEmpty());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any object reached from the list is not
        // Serializable, so this round trip checks the Audio beans and their nested beans.
        new ObjectOutputStream(bytes).writeObject(audios);
        List<Audio> copy = (List<Audio>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Checks values nested two levels down to show that the copy kept its contents, not just
        // its size.
        assertEquals("苟不教，性乃迁，教之道，贵以专。", copy.get(0).getSzjBeans().get(1).getContent());
        assertEquals(8, copy.get(2).getBeans().get(1).getTime());
    }
}
