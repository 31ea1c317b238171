/*
 * Wraps one MediaPlayer for raw audio chosen at construction from the saved song. Callers read or
 * move the position, pause and start playback, and may arm a completion listener that finishes the
 * activity. releasePlayer frees the player, after which the other methods must not be called.
 */
package com.zalrarel.ShivaTandav.player;

import android.app.Activity;
import android.media.MediaPlayer;

import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;

public class MusicPlayer {
    Activity activity;

    public MusicPlayer(Activity activity)
    {
        // Plays raw/img_1 only if change_song holds its id. Any other value, including -1 when
        // unset, plays raw/img_2.
        mediaPlayer = MediaPlayer.create(activity, AppPreferences.getInt("change_song") == AppUtils.getAudioResId(activity, 0) ? AppUtils.getAudioResId(activity, 0) : AppUtils.getAudioResId(activity, 1));
        this.activity = activity;
    }

    private MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);
    private MediaPlayer mediaPlayer;

    public int getPosition()
    {
        return mediaPlayer.getCurrentPosition();
    }

    public void seek(int pos)
    {
        mediaPlayer.seekTo(pos);
    }

    public boolean isPlaying()
    {
        return mediaPlayer.isPlaying();
    }

    public int pauseAndGetPosition()
    {
        mediaPlayer.pause();
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Returns the paused position, or 0 when playback starts.
     */
    public int togglePlayPause()
    {
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
            return mediaPlayer.getCurrentPosition();
        } else
        {
            mediaPlayer.start();
            return 0;
        }
    }

    public int startPlayback()
    {
        mediaPlayer.start();
        return 0;
    }

    public void playWithCompletion()
    {
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.start();
    }

    public void releasePlayer()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
