/*
 * Tests MainActivity's tiles, its share tile, the back key, and the banner ad's log through each
 * screen's lifecycle. setOffline and logs are package-level helpers that other test classes also
 * use. setOffline clears the active network, so getActiveNetworkInfo returns null, which
 * InternetChecker reads as offline. logs returns, in order, the messages Robolectric captured
 * under one tag.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Main screen tiles, share, back, and the ads that follow the screens' lives. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static void setOffline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void tilesOpenTheirScreensAndComingBackShowsInterstitial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.linLayPlay, R.id.linLayShivPuja, R.id.linLayGallery, R.id.linLayVideo, R.id.linLayAboutUs};
        Class<?>[] screens = {MediaPlayerActivity.class, ShivPujaActivity.class, ImagesActivity.class,
                VideoActivity.class, AboutUsActivity.class};
        // Each tile must start its screen for a result with request code 111. Sending RESULT_OK
        // back is expected to log one InterstitialAd entry, so five tiles give five entries.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(111, started.requestCode);
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        assertEquals(tiles.length, logs("InterstitialAd").size());
    }

    @Test
    public void shareTileSharesTheLinkOnlineAndToastsOffline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linLaySlideShow).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, whose text must end with the app's store
        // link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://play.google.com/store/apps/details?id=com.zalrarel.ShivaTandav"));

        // Offline, the same tile shows a toast and starts nothing.
        setOffline(main);
        main.findViewById(R.id.linLaySlideShow).performClick();
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backGoesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back must start a home-category intent and finish the main screen.
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerFollowsEachScreensLife() {
        Class<?>[] screens = {MainActivity.class, AboutUsActivity.class, VideoActivity.class};
        for (Class<?> screen : screens) {
            // Logs are cleared for each screen so that its AdView entries are compared on their
            // own; loadAd, resume, pause and destroy follow setup through destroy.
            ShadowLog.clear();
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            controller.pause().stop().destroy();
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), List.of("loadAd", "resume", "pause", "destroy"), logs("AdView"));
        }
    }
}
