/*
 * Shows ten gallery drawables in a ViewPager with previous and next arrows, and can set the
 * current image as the wallpaper on a background AsyncTask. It plays an audio track chosen by
 * AppUtils.getAudioResId(this, 2). The play or paused state is stored under "is_pause" in
 * AppPreferences, and resumePlayback reads it on entry to decide whether to start playing. Audio
 * focus goes through an AudioFocusManager that is created lazily and given this activity as its
 * PlaybackControl, so focus changes arrive back through pause and resume. When the track completes
 * the activity finishes, and onDestroy releases the player and abandons focus.
 */
package com.zalrarel.ShivaTandav;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.zalrarel.ShivaTandav.adapters.ImagePagerAdapter;
import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.AudioFocusManager;
import com.zalrarel.ShivaTandav.common.ThemeUtils;
import com.zalrarel.ShivaTandav.playback.PlaybackControl;

public class ImagesActivity extends Activity implements PlaybackControl, View.OnClickListener {
    /**
     * Null until initAudioFocus first runs; abandonAudioFocus and requestAudioFocus both tolerate
     * the null case.
     */
    private AudioFocusManager audioFocusHelper;
    /**
     * Set only by pauseMusic, playMusic and resumePlayback; the play/pause button reads it to
     * choose which way to toggle.
     */
    private boolean isPaused;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private ViewPager viewPager;
    private MediaPlayer mediaPlayer;
    private ImagePagerAdapter pagerAdapter;
    private ImageView playPauseButton;
    private TextView bottomText;
    /**
     * Pixel width captured in onCreate; scaleAndCrop uses it as the width of every crop.
     */
    private int screenWidth;

    /**
     * Array order fixes the pager positions, and the wallpaper button indexes this array with the
     * current pager item.
     */
    private int[] galleryImages = {R.drawable.gallery1,R.drawable.gallery2,R.drawable.gallery3,R.drawable.gallery4,R.drawable.gallery5,
            R.drawable.gallery6,R.drawable.gallery7,R.drawable.gallery8,R.drawable.gallery9,R.drawable.gallery10};

    /**
     * Finishing leads to onDestroy, which releases the player.
     */
    private MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ImagesActivity.this.finish();
        }
    };

    /**
     * Scales the source to desiredHeight, keeping its aspect ratio, then cuts a screenWidth-wide
     * strip from the horizontal centre. Example: a 1000x800 source with desiredHeight 1600 gives
     * ratio 2.0 and width 2000; with screenWidth 1080 the crop starts at x = 1000 - 540 = 460. The
     * scaled width must be at least screenWidth, otherwise Bitmap.createBitmap throws, and
     * setWallpaper catches that.
     */
    private Bitmap scaleAndCrop(Bitmap source, int desiredHeight) {

        Log.e("TAG", "desiredHeight");
        // The float cast keeps the ratio fractional; integer division would truncate
        // 1600/800-style ratios below 1 to zero.
        float ratio = (float) desiredHeight / source.getHeight();

        // get the new width from the ratio and desired height
        int desiredWidth = (int) (ratio * source.getWidth());

        // create the new bitmap
        Bitmap scaled = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);

        // return a screen-wide bitmap of desiredHeight, centered horizontally

        int x = desiredWidth / 2 - screenWidth / 2;
        return Bitmap.createBitmap(scaled, x , 0, screenWidth, desiredHeight);

    }


    /**
     * Does not write "is_pause" itself; the button handler stores it after calling this.
     */
    private void pauseMusic() {
        isPaused = true;
        playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        mediaPlayer.pause();
    }

    private void playMusic() {
        isPaused = false;
        // Persisting false here means the next resumePlayback call, including one in a new
        // instance, starts playing.
        AppPreferences.putBoolean("is_pause", isPaused);
        playPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
        mediaPlayer.start();
    }

    private void abandonAudioFocus() {
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
        }
    }

    private void initAudioFocus() {
        // The guard makes the helper and its initFocus call happen only once per activity
        // instance.
        if (audioFocusHelper == null) {
            audioFocusHelper = new AudioFocusManager(ImagesActivity.this, this);
            audioFocusHelper.initFocus();
        }
    }

    private void requestAudioFocus() {
        initAudioFocus();
        if (audioFocusHelper != null) {
            audioFocusHelper.requestFocus();
        }
    }

    /**
     * Unlike the play button, this path only initializes the helper and does not call requestFocus
     * before starting; when the stored flag is true it just shows the play icon and releases
     * focus.
     */
    public void resumePlayback(){
        mediaPlayer.setOnCompletionListener(completionListener);
        isPaused = AppPreferences.getBoolean("is_pause");
        if (isPaused == false) {
            initAudioFocus();
            playMusic();
        }else{
            abandonAudioFocus();
            playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        }
    }

    /**
     * Called from SetWallpaperTask off the UI thread. The crop height is the smaller of the
     * desired minimum width and height; for example, 2160x1920 gives 1920. A null bitmap returns
     * false without a retry. On any exception it retries once with the desired minimum width as
     * the height, and returns true only if one of the attempts set a bitmap.
     */
    public boolean setWallpaper(Context context, Bitmap bitmapImage){
        WallpaperManager manager = WallpaperManager.getInstance(context);
        boolean set = false;
        try {

            if (bitmapImage != null) {
                manager.setWallpaperOffsetSteps(1,1);
                int minWidth = manager.getDesiredMinimumWidth();
                int minHeight=manager.getDesiredMinimumHeight();
                int d=Math.min(minWidth,minHeight);
                Bitmap bb = scaleAndCrop(bitmapImage, d);
                manager.setBitmap(bb);
                set = true;

            } else {
                Log.e("TAG", "wallpaper could not be set.");
            }
        } catch (Exception e) {
            try {
                // If this retry also throws, set stays false and the caller shows no toast.
                Bitmap bb = scaleAndCrop(bitmapImage, manager.getDesiredMinimumWidth());
                manager.setBitmap(bb);
                set = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            Log.e("TAG", "error setting wallpaper. " + e.getMessage(), e);
        }
        return set;
    }

    /**
     * Called through the PlaybackControl interface that is handed to AudioFocusManager; it starts
     * playback without requesting focus.
     */
    @Override
    public void resume(){
        playMusic();
    }

    @Override
    public void pause(){
        pauseMusic();
    }

    /**
     * Left empty; playback is started only through resumePlayback or the play button.
     */
    @Override
    public void start(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNext:
                if (viewPager.getCurrentItem() < galleryImages.length) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
                break;

            case R.id.ivPrevious:
                // Stops at page 0 instead of asking the pager for index -1.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the gallery and its audio are showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(AppUtils.isScreenSecure()){
            // FLAG_SECURE blocks screenshots and display on non-secure screens when
            // AppUtils.isScreenSecure says so.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Called before setContentView, so the views are inflated after the language is applied.
        AppUtils.applySavedLanguage(this);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_view_pager_with_image);

        ThemeUtils.applyLayoutBackground(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Must be set before any wallpaper task runs, because scaleAndCrop reads it.
        screenWidth = metrics.widthPixels;

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bottomText = (TextView)findViewById(R.id.bottom_tv);
        playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        ivNext.setOnClickListener(this);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ivPrevious.setOnClickListener(this);
        pagerAdapter = new ImagePagerAdapter(ImagesActivity.this, galleryImages);
        viewPager.setAdapter(pagerAdapter);
        bottomText.setText(getString(R.string.swipe_screen_msg_1));

        final Button btnSetAsWallpaper=(Button)findViewById(R.id.btnSetWallpaper);
        btnSetAsWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is decoded on the UI thread, and only the scaling and setting of the
                // wallpaper run in the background.
                Bitmap bitmapImage= BitmapFactory.decodeResource(getResources(), galleryImages[viewPager.getCurrentItem()]);
                new SetWallpaperTask().execute(bitmapImage);
            }
        });

        // The player is created before resumePlayback, which attaches the completion listener and
        // may start playback at once.
        mediaPlayer = MediaPlayer.create(this, AppUtils.getAudioResId(this,2));
        resumePlayback();
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPaused) {
                    requestAudioFocus();
                    // playMusic already stores "is_pause" as false, so only the pause branch below
                    // has to write the flag.
                    playMusic();
                } else {
                    abandonAudioFocus();
                    pauseMusic();
                    AppPreferences.putBoolean("is_pause", isPaused);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The player is released and its field cleared so nothing else can use it; focus is
        // abandoned afterwards.
        super.onDestroy();
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        abandonAudioFocus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI is hidden again on every focus change, gained or lost, because the bars can
        // come back while the window is not focused.
        AppUtils.hideSystemUi(this);
    }

    private class SetWallpaperTask extends AsyncTask<Bitmap, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            // Returns the toast text on success and null on failure, which onPostExecute uses to
            // decide whether to show anything.
            return setWallpaper(ImagesActivity.this,params[0]) ? getString(R.string.wallpapar_set) : null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                Toast.makeText(ImagesActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
