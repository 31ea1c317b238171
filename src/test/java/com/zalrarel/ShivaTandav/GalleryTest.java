/*
 * Tests ImagesActivity with the display-sized wallpaper shadow. It covers the ten-page pager and
 * its ends, play/pause of the background music with the pause kept in preferences and audio focus
 * released, and setting the image as wallpaper. Before each test, music reports a 60 s duration
 * and AsyncTask work runs at once on the calling thread. setWallpaper clicks the button, idles the
 * main looper, expects the confirmation toast, and returns the system wallpaper bitmap the shadow
 * recorded.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zalrarel.ShivaTandav.common.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.time.Duration;

/** ImagesActivity: the pager, its music with the remembered pause, and "set as wallpaper". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplaySizedWallpaperManager.class)
public class GalleryTest {

    private ImagesActivity gallery;

    @Before
    public void musicHasADuration() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Runnable::run does the background work synchronously, so setWallpaper only has to idle
        // the main looper for whatever that work posts back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void open() {
        gallery = Robolectric.buildActivity(ImagesActivity.class).setup().get();
    }

    private int playPauseIcon() {
        return shadowOf(((ImageView) gallery.findViewById(R.id.ivPlayPause)).getDrawable()).getCreatedFromResId();
    }

    private static ShadowAudioManager audio() {
        return shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));
    }

    private Bitmap setWallpaper() {
        gallery.findViewById(R.id.btnSetWallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gallery.getString(R.string.wallpapar_set), ShadowToast.getTextOfLatestToast());
        return shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void galleryPagesPlaysMusicAndSetsWallpaper() {
        open();
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        assertEquals(10, pager.getAdapter().getCount());
        // After setup, the first page's view is already attached and its image is decoded to a
        // bitmap wider than zero.
        ImageView first = pager.getChildAt(0).findViewById(R.id.imageView);
        assertTrue(((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() > 0);
        gallery.findViewById(R.id.ivNext).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Music starts on open together with a focus request. A pause click saves is_pause as true
        // and abandons focus, and a second click plays again.
        assertEquals(R.drawable.ic_pause_white_24dp, playPauseIcon());
        assertNotNull(audio().getLastAudioFocusRequest());
        gallery.findViewById(R.id.ivPlayPause).performClick();
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playPauseIcon());
        assertTrue(AppPreferences.getBoolean("is_pause"));
        assertNotNull(audio().getLastAbandonedAudioFocusRequest());
        gallery.findViewById(R.id.ivPlayPause).performClick();
        assertEquals(R.drawable.ic_pause_white_24dp, playPauseIcon());

        int width = gallery.getResources().getDisplayMetrics().widthPixels;
        Bitmap wallpaper = setWallpaper();
        // The saved wallpaper is square with the display width as its side, for example 320 by 320
        // on a 320-pixel-wide display.
        assertEquals(width, wallpaper.getWidth());
        assertEquals(width, wallpaper.getHeight());

        // Idling 61 s passes the 60 s music duration, and the gallery is then expected to be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void pagerStopsAtBothEnds() {
        open();
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        gallery.findViewById(R.id.ivPrevious).performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < 12; i++) {
            gallery.findViewById(R.id.ivNext).performClick();
        }
        // Twelve nexts from page 0 stop at page 9, the last of ten.
        assertEquals(9, pager.getCurrentItem());
    }

    @Test
    public void savedPauseIsHonouredOnReopening() {
        AppPreferences.putBoolean("is_pause", true);
        open();
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playPauseIcon());
        // With is_pause saved, opening shows the play icon and never requests audio focus.
        assertEquals(null, audio().getLastAudioFocusRequest());
    }

    @Test
    @Config(qualifiers = "land")
    public void wallpaperFallsBackToTheWidthWhenTheDesiredHeightFails() {
        open();
        int width = gallery.getResources().getDisplayMetrics().widthPixels;
        // In landscape the width exceeds the height, yet the bitmap still comes out width by
        // width.
        assertTrue(width > gallery.getResources().getDisplayMetrics().heightPixels);
        Bitmap wallpaper = setWallpaper();
        assertEquals(width, wallpaper.getWidth());
        assertEquals(width, wallpaper.getHeight());
    }

    @Test
    @Config(shadows = ShadowWallpaperManager.class)
    public void wallpaperThatCannotBeSetIsNotReportedAsSet() {
        open();
        gallery.findViewById(R.id.btnSetWallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getLatestToast());
        assertEquals(null, shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
