/*
 * Checks the home screen: the four grid labels, the activity and type extra each tap starts, and
 * the back key's exit confirmation popup.
 */
package com.telsanix.sanzijing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsanix.sanzijing.ui.FirstActivity;
import com.telsanix.sanzijing.ui.MainActivity;
import com.telsanix.sanzijing.ui.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void homeShowsFourItemsAndEachOpensItsScreen() {
        FirstActivity home = HostSupport.home();
        RecyclerView grid = home.findViewById(R.id.activity_first_content);
        String[] names = {"三字经 朗读版", "三字经 视频版", "千字文 朗读版", "百家姓 朗读版"};
        // Sized by the attached children, so assertArrayEquals also checks that exactly four items
        // are laid out.
        String[] shown = new String[grid.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) HostSupport.item(grid, i, R.id.item_image_name)).getText() + " "
                    + ((TextView) HostSupport.item(grid, i, R.id.item_image_type)).getText();
        }
        assertArrayEquals(names, shown);

        Class<?>[] screens = {MainActivity.class, VideoListActivity.class, MainActivity.class, MainActivity.class};
        // The video item sends no type extra, so getStringExtra returns null for it.
        String[] types = {"0", null, "1", "2"};
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).performClick();
            // getNextStartedActivity consumes each intent, so every pass reads only the intent
            // from its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
        // After the taps the container must be hidden, and the last permission request must have
        // used code 200.
        assertEquals(View.GONE, home.findViewById(R.id.activity_frist_contain).getVisibility());
        assertEquals(200, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backKeyAsksBeforeClosing() {
        FirstActivity home = HostSupport.home();
        // A first back press must show the popup rather than finish; cancel dismisses it and keeps
        // the activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popwindow_exit_cancle).performClick();
        assertFalse(popup.isShowing());
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Reuses the popup found earlier, so the activity must show the same window again; confirm
        // must then finish it.
        popup.getContentView().findViewById(R.id.popwindow_exit_confirm).performClick();
        assertTrue(home.isFinishing());
    }
}
