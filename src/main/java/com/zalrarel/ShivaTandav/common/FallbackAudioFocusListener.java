/*
 * Focus listener for the legacy request on releases before O, and it keeps no shared flags.
 */
package com.zalrarel.ShivaTandav.common;

import android.media.AudioManager;

class FallbackAudioFocusListener
            implements AudioManager.OnAudioFocusChangeListener
    {

        final AudioFocusManager manager;

        @Override
        public void onAudioFocusChange(int focusChange)
        {
            // Any loss, permanent or transient, pauses playback and a gain resumes it. A duck
            // request or any other code leaves playback as it is.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
            {
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
                {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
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
