/*
 * Plays the selected chant and shows its verses one at a time, timed by a table of verse start
 * times. onCreate builds the UI, starts the player and posts showVerse, which then reschedules
 * itself through the handler. Play, pause, taps, swipes and the next/previous buttons all work on
 * the same shared state: lineCounter, timeWaiting and the pending showVerse callback. When
 * playback stops, the pending callback is removed and the time left until the next verse is saved
 * in timeWaiting. That saved delay is posted again when playback restarts.
 */
package com.zalrarel.ShivaTandav;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GestureDetectorCompat;

import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.AudioFocusManager;
import com.zalrarel.ShivaTandav.common.Language;
import com.zalrarel.ShivaTandav.common.ThemeUtils;
import com.zalrarel.ShivaTandav.playback.PlaybackControl;
import com.zalrarel.ShivaTandav.player.MusicPlayer;

/**
 * Plays the chant and shows one verse at a time in step with it. lineCounter is the index of the
 * next verse to show. The Runnable showVerse shows lines[lineCounter], schedules the following
 * verse, then advances the counter, so afterwards the visible verse is lineCounter - 1.
 */
public class MediaPlayerActivity extends AppCompatActivity implements PlaybackControl, View.OnClickListener {

    /**
     * Background drawable of imageView1; it runs only while the activity is resumed, started in
     * onResume and stopped in onPause.
     */
    private AnimationDrawable frameAnimation;
    private GestureDetectorCompat mGestureDetector;
    private TextView textView;
    private ImageView playPauseButton;
    private ImageView imageView1;
    private ImageView nextVerseButton;
    private ImageView previousVerseButton;
    /**
     * Built with no arguments while the activity is constructed on the main thread, so it posts to
     * the main looper and showVerse may touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Indexed by the same counter as timeStamps, so it needs at least as many entries as
     * timeStamps has start times.
     */
    private String[] lines;
    private Animation translateAnimationTop;
    private MusicPlayer backgroundPlayer;
    /**
     * Milliseconds left until the next verse at the moment playback stopped; a value of 0 means no
     * delayed verse is waiting to be re-posted.
     */
    private int timeWaiting;
    private AudioFocusManager audioFocusHelper;
    private int lineCounter;

    // Start time of each verse in milliseconds
    private int[] timeStamps = null;

    {
        // Default table of 14 start times; onCreate swaps in a 15-entry table when the saved song
        // is the first audio resource.
        timeStamps = new int[]{0, 48000, 74000, 93000, 145000, 162000, 182000, 197000, 224000, 253000, 293000, 309000, 339000, 365000};
    }

    private void skipToPreviousVerse() {
        // The visible verse is lineCounter - 1, so going back one verse takes two decrements; with
        // lineCounter 4 (verse 3 shown) it becomes 2, seeks to 74000 ms and shows lines[2]. While
        // the first verse is shown (lineCounter 1) nothing happens.
        if (lineCounter >= 2) {
            handler.removeCallbacks(showVerse);
            lineCounter--;
            lineCounter--;
            backgroundPlayer.seek(timeStamps[lineCounter]);
            handler.postDelayed(showVerse, 0);
        }
    }

    private void pausePlaying() {
        playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        int progress = backgroundPlayer.pauseAndGetPosition();
        // A position of 0 is handled as the player now running, so any saved delay is posted
        // again. A positive position is handled as paused there, so the time left until the next
        // verse is saved and the timer is cancelled.
        if (progress == 0 && timeWaiting > 0) {
            handler.postDelayed(showVerse, timeWaiting);
            timeWaiting = 0;
        } else if (progress > 0) {
            if (lineCounter < timeStamps.length) {
                // Example: next verse at 74000 ms, paused at 60000 ms, gives timeWaiting 14000,
                // and the next verse appears 14 s after playback resumes. After the last verse,
                // timeWaiting is left as it was.
                timeWaiting = timeStamps[lineCounter] - progress;
            }
            handler.removeCallbacks(showVerse);
        }
    }

    private void togglePlayPause() {
        // Same position rule as pausePlaying, with audio focus added: focus is requested when
        // playback runs and abandoned when it pauses. The icon shows the action the next tap will
        // take.
        int progress = backgroundPlayer.togglePlayPause();
        if (progress == 0) {
            audioFocusHelper.requestFocus();
            playPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
            if (timeWaiting > 0) {
                handler.postDelayed(showVerse, timeWaiting);
                timeWaiting = 0;
            }
        } else if (progress > 0) {
            audioFocusHelper.abandonFocus();
            playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            if (lineCounter < timeStamps.length) {
                timeWaiting = timeStamps[lineCounter] - progress;
            }
            handler.removeCallbacks(showVerse);
        }
    }

    private void startPlaying() {
        audioFocusHelper.requestFocus();
        playPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
        // Focus is requested and the pause icon set before starting, then the returned position
        // decides, as in pausePlaying, whether to re-post the saved delay or save a new one.
        int progress = backgroundPlayer.startPlayback();
        if (progress == 0 && timeWaiting > 0) {
            handler.postDelayed(showVerse, timeWaiting);
            timeWaiting = 0;
        } else if (progress > 0) {
            if (lineCounter < timeStamps.length) {
                timeWaiting = timeStamps[lineCounter] - progress;
            }
            handler.removeCallbacks(showVerse);
        }
    }

    /**
     * After showVerse runs, lineCounter already points at the next verse, so seeking to its start
     * and posting showVerse at once shows it. The guard keeps the index inside timeStamps.
     */
    private void skipToNextVerse() {
        if (lineCounter <= timeStamps.length - 1) {
            handler.removeCallbacks(showVerse);
            backgroundPlayer.seek(timeStamps[lineCounter]);
            handler.postDelayed(showVerse, 0);
        }
    }

    @Override
    public void resume() {
        // PlaybackControl callbacks map onto the same start and pause paths the UI uses, so the
        // icon and timer stay in step with the player.
        startPlaying();
    }

    @Override
    public void pause() {
        pausePlaying();
    }

    @Override
    public void start() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNext:
                skipToNextVerse();
                break;

            case R.id.ivPrevious:
                skipToPreviousVerse();
                break;
        }
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Pixel distance and pixels-per-second speed a horizontal fling must both exceed to count
         * as a verse swipe.
         */
        private int MIN_SWIPE_DISTANCE_X = 100;
        private int SWIPE_THRESHOLD_VELOCITY = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("Gestures", "onDown: " + e.toString());
            Log.d("Gestures", "onDown: " + e.getX());
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("Gestures", "onFling: " + velocityX);
            // Either event may be null, and then the fling is ignored but still reported as
            // handled.
            if (e1 != null && e2 != null) {
                Log.d("Gestures", "onFling: " + e1.getX() + " " + e2.getX());
                float deltaX = Math.abs(e1.getX() - e2.getX());
                if (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && deltaX > MIN_SWIPE_DISTANCE_X) {
                    // Example: a drag from x=600 to x=300 at 800 px/s passes both limits and moves
                    // to the next verse; the same drag from left to right goes back one verse.
                    if (e1.getX() > e2.getX()) // right to left swipe
                    {
                        skipToNextVerse();
                    } else {
                        skipToPreviousVerse();
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("Gestures", "onSingleTapUp: " + e.toString());
            Log.d("Gestures", "onSingleTapUp: " + e.getX());
            // A single tap anywhere on the screen toggles between playing and paused.
            togglePlayPause();
            return super.onSingleTapUp(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isScreenSecure())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // The no-title feature must be requested before setContentView, so this runs ahead of the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ThemeUtils.applyThemeStyle(this);
        AppUtils.applySavedLanguage(this);
        setContentView(R.layout.activity_media_player);

        // The other song has different verse timing, so its start times replace the defaults
        // before any verse is scheduled.
        if (AppPreferences.getInt("change_song") == AppUtils.getAudioResId(this, 0)) {
            timeStamps = new int[]{0, 57000, 88000, 115000, 147000, 174000, 206000, 233000, 265000, 291000, 323000, 351000, 382000, 409000, 432000};
        }

        ThemeUtils.applyLayoutBackground(this);

        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mGestureDetector = new GestureDetectorCompat(MediaPlayerActivity.this, new GestureListener());

        backgroundPlayer = new MusicPlayer(this);
        // The player is created and started before the views are looked up; showVerse is posted
        // only at the end of onCreate, once lines and the views exist.
        backgroundPlayer.playWithCompletion();

        playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        textView = (TextView) findViewById(R.id.textView);

        // Change the values for English font
        String language = AppPreferences.getString("DEVICE_LANGUAGE");
        if (language.equalsIgnoreCase(Language.English.name())) {
            textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            textView.setLineSpacing(1f, 1f);

        }

        lines = getResources().getStringArray(R.array.shiva_tandav);

        translateAnimationTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_down_animation);

        Context context = this;
        CharSequence text = getString(R.string.swipe_screen_msg);
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();

        CardView view2 = (CardView) findViewById(R.id.view2);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Half the screen width, in pixels, is used for both sides; on a 1080-pixel-wide screen
        // the card and image are 540 by 540.
        int height = size.x/2;

        view2.getLayoutParams().height = height;
        view2.getLayoutParams().width = height;

        // A corner radius of half the side turns the square card into a circle.
        view2.setRadius(height / 2);

        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView1.getLayoutParams().height = height;
        imageView1.getLayoutParams().width = height;


        // The layout must give imageView1 an AnimationDrawable background, or this cast throws;
        // the fade durations cross-fade each frame over 2 s.
        frameAnimation = (AnimationDrawable) imageView1.getBackground();
        frameAnimation.setEnterFadeDuration(2000);
        frameAnimation.setExitFadeDuration(2000);

        nextVerseButton = (ImageView) findViewById(R.id.ivNext);
        nextVerseButton.setOnClickListener(MediaPlayerActivity.this);

        previousVerseButton = (ImageView) findViewById(R.id.ivPrevious);
        previousVerseButton.setOnClickListener(MediaPlayerActivity.this);

        // Receives this activity both as the context and as the PlaybackControl it calls back
        // through resume and pause.
        audioFocusHelper = new AudioFocusManager(this, this);
        audioFocusHelper.initFocus();

        // Shows the first verse at once; showVerse schedules the rest.
        handler.postDelayed(showVerse, 0);
    }

    private final Runnable showVerse = new Runnable() {
        @Override
        public void run() {
            try {
                // When lineCounter has run past the table nothing is shown, but the counter still
                // advances.
                if (lineCounter < timeStamps.length) {
                    textView.setText(lines[lineCounter]);
                    textView.startAnimation(translateAnimationTop);
                    if (lineCounter < timeStamps.length - 1) {
                        // The delay is the gap between this verse's start and the next one's; with
                        // the default table at lineCounter 0 the next verse is posted 48000 ms
                        // later. The last verse posts nothing.
                        handler.postDelayed(showVerse, timeStamps[lineCounter + 1] - timeStamps[lineCounter]);
                    }
                }
                lineCounter++;

                // If playback has stopped, the time left until the next verse is saved and the
                // just-posted callback is removed, so verses do not advance while paused.
                if (!backgroundPlayer.isPlaying()) {
                    int progress = backgroundPlayer.getPosition();
                    if (lineCounter < timeStamps.length) {
                        timeWaiting = timeStamps[lineCounter] - progress;
                    }
                    handler.removeCallbacks(showVerse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Callbacks are removed before the player is released so showVerse cannot query a released
        // player.
        handler.removeCallbacks(showVerse);
        backgroundPlayer.releasePlayer();
        audioFocusHelper.abandonFocus();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The frame animation is stopped while the activity is not in the foreground and restarted
        // in onResume.
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (frameAnimation != null && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // All screen touches go to the gesture detector, which drives the swipe and tap handling
        // above.
        return mGestureDetector.onTouchEvent(me);
    }
}
