/*
 * Opens MainActivity from a home item, and forward then presses the audio page's forward control.
 * Each test reads the pager index, the explanation list, its title and the paging buttons.
 * Explanations load off the main thread, so item counts are polled with HostSupport.waitFor before
 * any assertion.
 */
package com.telsanix.sanzijing;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telsanix.sanzijing.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExplanationTest {

    private MainActivity main;

    /**
     * The audio page must be open with its text loaded before forward is clicked; settle then runs
     * the resulting page change.
     */
    private void forward(int homeItem) {
        main = HostSupport.openAudioPage(homeItem);
        main.findViewById(R.id.fragment_audio_forword).performClick();
        HostSupport.settle();
    }

    private int page() {
        return ((ViewPager) main.findViewById(R.id.activity_mian_view_pager)).getCurrentItem();
    }

    private RecyclerView entries() {
        return main.findViewById(R.id.fragment_content_recycle);
    }

    @Test
    public void forwardShowsTheExplanationsAndMenuReturns() {
        forward(0);
        assertEquals(1, page());
        // Home item 0 must show six entries on the explanation page.
        HostSupport.waitFor(() -> entries().getAdapter().getItemCount() == 6);
        assertEquals("三字经解释", ((TextView) main.findViewById(R.id.fragment_content_title)).getText().toString());
        assertEquals("人之初，性本善，性相近，习相远。", ((TextView) HostSupport.item(entries(), 0, R.id.item_content_title)).getText().toString());
        assertTrue(((TextView) HostSupport.item(entries(), 0, R.id.item_content_js)).getText().toString().startsWith("人生下来的时候"));

        // Leaving through the menu must both move the pager back to page 0 and empty the list.
        main.findViewById(R.id.fragment_content_menu).performClick();
        HostSupport.settle();
        assertEquals(0, page());
        assertEquals(0, entries().getAdapter().getItemCount());
    }

    @Test
    public void pageControlsOfTheOnlyPage() {
        forward(2);
        HostSupport.waitFor(() -> entries().getAdapter().getItemCount() == 8);
        assertEquals("千字文解释", ((TextView) main.findViewById(R.id.fragment_content_title)).getText().toString());
        // With one page of eight entries, both page images are disabled; clicking forward and back
        // must leave the count and state unchanged.
        assertFalse(main.findViewById(R.id.fragment_content_back_img).isEnabled());
        assertFalse(main.findViewById(R.id.fragment_content_forword_img).isEnabled());
        main.findViewById(R.id.fragment_content_forword).performClick();
        main.findViewById(R.id.fragment_content_back).performClick();
        assertEquals(8, entries().getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.fragment_content_back_img).isEnabled());
    }

    @Test
    public void baiJiaXingHasNoExplanation() {
        forward(3);
        // Home item 3 shows a toast instead of moving the pager, so the index stays 0.
        assertEquals("百家姓没有释文内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page());
    }
}
