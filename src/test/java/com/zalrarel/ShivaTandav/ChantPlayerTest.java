/*
 * Drives MediaPlayerActivity under Robolectric with a 400 s recording and checks that the shown
 * verse follows playback time. It also checks that next, previous, fling and tap move or pause the
 * chant, and that audio focus changes pause and resume it. Each test calls open, which builds and
 * sets up the activity and then runs the main looper's due tasks. idle then advances the paused
 * main looper's clock so that timed verse updates fire. Other helpers read the verse text, the
 * play/pause icon's resource id, and the listener of the last audio focus request.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** MediaPlayerActivity with MusicPlayer and AudioFocusManager. */
@RunWith(RobolectricTestRunner.class)
public class ChantPlayerTest {

    private ActivityController<MediaPlayerActivity> controller;
    private MediaPlayerActivity player;

    @Before
    public void recordingsHaveADuration() {
        // Every media source reports a 400000 ms duration and no preparation delay; this must be
        // in place before open builds the activity.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400000, 0));
    }

    private void open() {
        controller = Robolectric.buildActivity(MediaPlayerActivity.class).setup();
        player = controller.get();
        // idle(0) runs only tasks already due, such as the opening toast and the first verse,
        // without moving the clock.
        idle(0);
    }

    private static void idle(int millis) {
        // Moves the paused main looper's clock forward by millis and runs each task that falls
        // due, so idle(48000) fires every timed callback of the next 48 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String verse() {
        return ((TextView) player.findViewById(R.id.textView)).getText().toString();
    }

    private int playPauseIcon() {
        return shadowOf(((ImageView) player.findViewById(R.id.ivPlayPause)).getDrawable()).getCreatedFromResId();
    }

    private void tap() {
        // A down and an up at the same point, 50 ms apart, form a single tap, which the tests then
        // read as a play/pause toggle through the icon.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private AudioManager.OnAudioFocusChangeListener focusListener() {
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Only the most recent focus request is read, so this must be called after the activity
        // has asked for focus.
        return shadowOf(audio).getLastAudioFocusRequest().listener;
    }

    @Test
    public void chantPlaysWithVersesInStep() {
        open();
        assertEquals(player.getString(R.string.swipe_screen_msg), ShadowToast.getTextOfLatestToast());
        CardView card = player.findViewById(R.id.view2);
        int width = player.getResources().getDisplayMetrics().widthPixels;
        // The card is half the display width with a radius of a quarter, so it is round: a
        // 320-pixel width gives 160 pixels and a radius of 80, compared as a float within 0.5.
        assertEquals(width / 2, card.getLayoutParams().width);
        assertEquals(width / 4, card.getRadius(), 0.5);
        assertTrue(((AnimationDrawable) player.findViewById(R.id.imageView1).getBackground()).isRunning());
        assertEquals("Verse 1", verse());
        // With the default recording, 48 s of play moves the text from Verse 1 to Verse 2.
        idle(48000);
        assertEquals("Verse 2", verse());

        player.findViewById(R.id.ivNext).performClick();
        idle(0);
        assertEquals("Verse 3", verse());
        // GestureListener is an inner class, so it is built on the player instance. A fling from x
        // 100 to x 300 at 500 px/s goes back one verse, from 3 to 2.
        player.new GestureListener().onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0),
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 0, 0), 500, 0);
        idle(0);
        assertEquals("Verse 2", verse());

        // While paused, 60 s pass with no change of verse. After resuming, 26 s more reach Verse
        // 3, so verse timing follows the playback position and not wall time.
        tap();
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playPauseIcon());
        idle(60000);
        assertEquals("Verse 2", verse());
        tap();
        assertEquals(R.drawable.ic_pause_white_24dp, playPauseIcon());
        idle(26000);
        assertEquals("Verse 3", verse());

        // Idling well past the 400 s duration ends playback, after which the activity is
        // finishing. Destroying it must then leave an abandoned focus request.
        idle(400000);
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        assertNotNull(shadowOf((AudioManager) player.getSystemService(Context.AUDIO_SERVICE))
                .getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void savedRecordingChoosesTheTimingTable() {
        // Saving the index-0 recording under change_song selects another timing table: after 48 s
        // the text still shows Verse 1, and Verse 2 arrives only by 57 s.
        AppPreferences.putInt("change_song", AppUtils.getAudioResId(RuntimeEnvironment.getApplication(), 0));
        open();
        idle(48000);
        assertEquals("Verse 1", verse());
        idle(9000);
        assertEquals("Verse 2", verse());
    }

    @Test
    public void firstAndLastVersesAreGuarded() {
        open();
        // Previous on the first verse stays at Verse 1, and twenty nexts stop at Verse 14, so the
        // verse index is held at both ends.
        player.findViewById(R.id.ivPrevious).performClick();
        idle(0);
        assertEquals("Verse 1", verse());
        for (int i = 0; i < 20; i++) {
            player.findViewById(R.id.ivNext).performClick();
            idle(0);
        }
        assertEquals("Verse 14", verse());
        // Two taps pause and then resume, so the pause icon is shown again.
        tap();
        tap();
        assertEquals(R.drawable.ic_pause_white_24dp, playPauseIcon());
    }

    @Test
    public void focusLossPausesAndTransientLossResumesOnGain() {
        open();
        idle(1000);
        // A permanent loss pauses, and a later gain leaves playback paused; a transient loss
        // pauses, and a gain resumes.
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playPauseIcon());
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playPauseIcon());

        tap();
        assertEquals(R.drawable.ic_pause_white_24dp, playPauseIcon());
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playPauseIcon());
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(R.drawable.ic_pause_white_24dp, playPauseIcon());
    }

    @Test
    public void delayedFocusGrantResumes() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        // When focus requests answer DELAYED, the tap leaves the play icon showing, and playback
        // starts only when the focus listener reports a gain.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_DELAYED);
        open();
        idle(1000);
        tap();
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playPauseIcon());
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(R.drawable.ic_pause_white_24dp, playPauseIcon());
    }
}
