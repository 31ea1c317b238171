/*
 * When the armed MediaPlayer reaches its end, finishes the activity that owns the MusicPlayer,
 * which closes that screen.
 */
package com.zalrarel.ShivaTandav.player;

import android.media.MediaPlayer;

class PlayerCompletionListener
            implements MediaPlayer.OnCompletionListener
    {

        final MusicPlayer owner;

        @Override
        public void onCompletion(MediaPlayer player)
        {
            owner.activity.finish();
        }

        PlayerCompletionListener(MusicPlayer owner)
        {
            super();
            this.owner = owner;
        }
    }
