/*
 * Exercises the video list's menu popup, the feedback screen's submit rules and the privacy
 * screen. The video list is reached through home item 1, and the other two screens are started
 * directly.
 */
package com.telsanix.sanzijing;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsanix.sanzijing.ui.FeedBackActivity;
import com.telsanix.sanzijing.ui.VideoListActivity;
import com.telsanix.sanzijing.ui.YinSiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuOpensFeedbackAndBackClosesTheScreen() {
        VideoListActivity list = HostSupport.openFromHome(1, VideoListActivity.class);
        list.findViewById(R.id.actvitiy_video_list_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Choosing feedback must dismiss the popup and start FeedBackActivity.
        menu.getContentView().findViewById(R.id.popwindow_menu_feedback).performClick();
        assertFalse(menu.isShowing());
        assertEquals(FeedBackActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        list.findViewById(R.id.actvitiy_video_list_menu).performClick();
        // The reopened menu is the same window; choosing back must finish the list screen.
        menu.getContentView().findViewById(R.id.popwindow_menu_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void feedbackNeedsTextBeforeItIsSubmitted() {
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        // Submitting with an empty edit must show the error toast and keep the screen open.
        feedback.findViewById(R.id.activity_feed_back_submit).performClick();
        assertEquals("意见不能为空,请填写后提交", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.activity_feed_back_edit)).setText("多一些故事");
        // Once text is entered, submit must show success and finish the screen.
        feedback.findViewById(R.id.activity_feed_back_submit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyShowsTheStatementUntilConfirmed() {
        YinSiActivity privacy = Robolectric.setupActivity(YinSiActivity.class);
        String statement = ((TextView) privacy.findViewById(R.id.activity_yin_si_content)).getText().toString();
        // The statement must begin with its heading and mention the server; confirm only has to
        // close the screen.
        assertTrue(statement.startsWith("隐私政策"));
        assertTrue(statement.contains("论坛服务器"));
        privacy.findViewById(R.id.activity_yin_si_confirm).performClick();
        assertTrue(privacy.isFinishing());
    }
}
