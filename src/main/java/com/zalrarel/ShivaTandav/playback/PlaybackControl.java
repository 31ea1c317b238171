/*
 * Callbacks AudioFocusManager uses to start, resume or pause playback.
 */
package com.zalrarel.ShivaTandav.playback;

public interface PlaybackControl {

    void start();
    void resume();
    void pause();
}
