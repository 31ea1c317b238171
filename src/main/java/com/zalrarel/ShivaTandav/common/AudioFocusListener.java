package com.zalrarel.ShivaTandav.common;

import android.media.AudioManager;

class AudioFocusListener
            implements AudioManager.OnAudioFocusChangeListener
    {

        final AudioFocusManager manager;

        @Override
        public void onAudioFocusChange(int focusChange)
        {
            if (focusChange != -2 && focusChange != -3)
            {
                if (focusChange != -1)
                {
                    if (focusChange != 1 || !manager.focusDelayed && !manager.pausedTransiently)
                        return;
                    synchronized (manager.lock)
                    {
                        manager.focusDelayed = false;
                        manager.pausedTransiently = false;
                    }
                    manager.playback.resume();
                    return;
                }
                synchronized (manager.lock)
                {
                    manager.pausedTransiently = false;
                    manager.focusDelayed = false;
                }
            } else
            {
                synchronized (manager.lock)
                {
                    manager.pausedTransiently = true;
                    manager.focusDelayed = false;
                }
            }
            manager.playback.pause();
        }

        AudioFocusListener(AudioFocusManager manager)
        {
            super();
            this.manager = manager;
        }
    }
