/*
 * Finds the launcher activity's class from the launch intent instead of naming it, and builds it
 * through its full start-up. After the main looper drains, it prints the app name, the activity's
 * simple name, and the name and type text of each grid item then attached.
 */
package com.telsanix.sanzijing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, standing for Android, launches the manifest's LAUNCHER activity and this prints what
 * the home screen shows. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName throws if the named class is absent, and asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the grid is attached and
        // laid out.
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        // Runs pending main-looper tasks so posted work, such as adapter updates, finishes before
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(app.getString(R.string.app_name) + ": " + activity.getClass().getSimpleName());
        RecyclerView grid = activity.findViewById(R.id.activity_first_content);
        // Counts only attached child views, so items outside the laid-out area are not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            System.out.println((i + 1) + ". " + ((TextView) item.findViewById(R.id.item_image_name)).getText()
                    + " " + ((TextView) item.findViewById(R.id.item_image_type)).getText());
        }
    }
}
