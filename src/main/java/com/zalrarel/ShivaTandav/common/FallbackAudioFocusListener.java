package com.zalrarel.ShivaTandav.common;

import android.media.AudioManager;

class FallbackAudioFocusListener
            implements AudioManager.OnAudioFocusChangeListener
    {

        final AudioFocusManager manager;

        @Override
        public void onAudioFocusChange(int focusChange)
        {
            if (focusChange != -1 && focusChange != -2)
            {
                if (focusChange != -3)
                {
                    if (focusChange == 1)
                    {
                        manager.playback.resume();
                        return;
                    }
                }
            } else
            {
                manager.playback.pause();
                return;
            }
        }

        FallbackAudioFocusListener(AudioFocusManager manager)
        {
            super();
            this.manager = manager;
        }
    }
