/*
 * Reacts to focus changes for the request AudioFocusManager builds on newer releases, pausing or
 * resuming its playback and keeping the manager's two flags under its lock.
 */
package com.zalrarel.ShivaTandav.common;

import android.media.AudioManager;

class AudioFocusListener
            implements AudioManager.OnAudioFocusChangeListener
    {

        final AudioFocusManager manager;

        @Override
        public void onAudioFocusChange(int focusChange)
        {
            // A transient loss, with or without ducking, pauses playback and marks the pause as
            // transient so that a later gain resumes.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
            {
                // A permanent loss pauses playback and clears both flags, so a later gain does
                // nothing.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS)
                {
                    // A gain resumes only after a delayed grant or a transient pause, and any
                    // other code is ignored.
                    if (focusChange != AudioManager.AUDIOFOCUS_GAIN || !manager.focusDelayed && !manager.pausedTransiently)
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
