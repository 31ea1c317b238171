/*
 * Tests AppController's start, the splash starting MainActivity only once, and the logging of
 * MyFireBaseMessagingService. The app start leaves one "getInstanceId failed" entry under TAG, and
 * calling onCreate again replaces stale change_song and change_theme ids. The splash test sleeps
 * in real time between main looper idles, waiting up to ten seconds for the timer to start
 * MainActivity. The push test delivers messaging intents straight to the service and compares the
 * TAG log lines.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** AppController's start, the splash opening MainActivity once and not after it was left, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class StartAndPushTest {

    @Test
    public void appStartRunsChecksAndMigratesOldValues() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // Pending main looper work runs first, after which exactly one entry is logged under TAG.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("getInstanceId failed"), MainScreenTest.logs("TAG"));

        // A string id saved as the song and a menu drawable saved as the theme are replaced on
        // onCreate, by the index-0 audio and by the full red set respectively.
        AppPreferences.putInt("change_song", R.string.Video);
        AppPreferences.putInt("change_theme", R.drawable.menu_like);
        app.onCreate();
        assertEquals(AppUtils.getAudioResId(app, 0), AppPreferences.getInt("change_song"));
        assertEquals(R.drawable.gradient_background_red, AppPreferences.getInt("change_theme"));
        assertEquals(R.style.red, AppPreferences.getInt("change_style_theme"));
    }

    @Test
    public void splashOpensMainActivityOnceOnTouchOrTimer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two touches start MainActivity only once. After a real 200 ms sleep and an idle, no
        // second start has been recorded.
        for (int i = 0; i < 2; i++) {
            splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // A splash left through back and destroyed must never start MainActivity, while a fresh
        // splash left alone starts it by its timer and finishes.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent opened = null;
        // Polls every 100 ms for at most 100 rounds and stops as soon as a started intent is
        // recorded.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void pushMessageIsLogged() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        // The message carries a sender, one data pair and a notification body, and they are
        // expected to be logged in that order.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra("key", "value").putExtra("gcm.notification.body", "body");
        Robolectric.buildService(MyFireBaseMessagingService.class, message).create().startCommand(0, 1);
        assertEquals(List.of("From: sender", "Message data payload: {key=value}", "Message Notification Body: body"),
                MainScreenTest.logs("TAG"));

        ShadowLog.clear();
        // With neither data nor a body, only the sender line is logged.
        Robolectric.buildService(MyFireBaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender")).create().startCommand(0, 2);
        assertEquals(List.of("From: sender"), MainScreenTest.logs("TAG"));
    }
}
