/*
 * Starts the app from the manifest's launch intent rather than naming the launcher class. It
 * builds that activity with the intent, touches it, and follows the recorded start into
 * MainActivity. It then checks that the application class is AppController, that all six tiles are
 * visible, and that the drawer adapter holds twelve rows, printing their names.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would: launcher intent from the manifest, a touch on the splash, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(AppController.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // Class.forName on the component's name yields the launcher class, so a different launcher
        // in the manifest is picked up without editing this test.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("launched " + splash.getClass().getSimpleName());

        // One down event is enough for the splash to start MainActivity, which the shadow records
        // instead of launching.
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tiles = {R.id.linLayPlay, R.id.linLayShivPuja, R.id.linLayGallery, R.id.linLayVideo,
                R.id.linLaySlideShow, R.id.linLayAboutUs};
        for (int tile : tiles) {
            View view = main.findViewById(tile);
            assertEquals(View.VISIBLE, view.getVisibility());
            System.out.println("tile: " + main.getResources().getResourceEntryName(tile));
        }
        ListView menu = main.findViewById(R.id.left_drawer);
        assertEquals(12, menu.getAdapter().getCount());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each row is built through the adapter with no view to reuse, so its title can be
            // read while the drawer is closed.
            View row = menu.getAdapter().getView(i, null, menu);
            System.out.println("side menu: " + ((TextView) row.findViewById(R.id.mainmenu_sidemenu_row_title)).getText());
        }
    }
}
