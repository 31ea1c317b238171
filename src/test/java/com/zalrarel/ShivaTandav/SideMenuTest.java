/*
 * Tests MainActivity's drawer and custom action bar. The menu icon opens the drawer; row 8 saves
 * Bengali, applies bn and restarts MainActivity; the settings icon opens SettingsActivity; rows 9
 * to 11 open view pages online and toast offline. clickItem builds the row through the adapter and
 * performs an item click on the list. playTile reads the first child text of the play tile to show
 * which language is in use.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrarel.ShivaTandav.common.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The side menu and the action bar's icons of DrawerActivity, as MainActivity sets them up. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    private static void clickItem(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.left_drawer);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String playTile(MainActivity main) {
        return ((TextView) ((LinearLayout) main.findViewById(R.id.linLayPlay)).getChildAt(0)).getText().toString();
    }

    @Test
    public void menuIconOpensDrawerAndLanguageReopensMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("चलाएँ", playTile(main)); // nothing saved: Hindi
        View bar = main.getSupportActionBar().getCustomView();
        bar.findViewById(R.id.imgMenu).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Idling a second runs the opening steps already posted; the final idle runs whatever
        // computeScroll posts, and only then is the drawer reported open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // Robolectric draws nothing, so the drawer's slide is stepped here
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        // Row 8 saves Bengali, switches the resources to bn, and starts a fresh MainActivity while
        // finishing the current one.
        clickItem(main, 8);
        assertEquals("Bengali", AppPreferences.getString("DEVICE_LANGUAGE"));
        assertEquals("bn", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // A screen built from the restart intent shows the bn text on the play tile.
        assertEquals("চালান", playTile(Robolectric.buildActivity(MainActivity.class, reopen).setup().get()));

        // The bar view was taken before the restart, and its settings icon still starts
        // SettingsActivity from the finishing main screen.
        bar.findViewById(R.id.ivSetting).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateLikeMoreOpenPagesOnlineAndToastOffline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] pages = {"market://details?id=com.zalrarel.ShivaTandav", "https://www.facebook.com/ExamplePage/ ",
                "https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"};
        for (int i = 0; i < pages.length; i++) {
            // Rows 9, 10 and 11 each open their page with ACTION_VIEW, matched to pages by index.
            clickItem(main, 9 + i);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(pages[i], opened.getDataString());
        }
        MainScreenTest.setOffline(main);
        for (int i = 0; i < pages.length; i++) {
            // Toasts are reset before each row so the assertion sees that row's own toast.
            ShadowToast.reset();
            clickItem(main, 9 + i);
            assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
    }
}
