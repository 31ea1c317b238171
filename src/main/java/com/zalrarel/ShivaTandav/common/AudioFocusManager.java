/*
 * Requests and releases audio focus for a PlaybackControl and starts playback once focus is
 * granted. On O and later it builds an AudioFocusRequest that accepts delayed gain and handles
 * ducking itself, with AudioFocusListener reacting to changes. Older releases use the legacy
 * stream request and FallbackAudioFocusListener. On O or later, initFocus must run before
 * requestFocus, since it creates the request and the lock that requestFocus uses.
 */
package com.zalrarel.ShivaTandav.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.zalrarel.ShivaTandav.playback.PlaybackControl;

public class AudioFocusManager {
	private AudioManager audioManager;
	private AudioFocusRequest focusRequest;
	AudioManager.OnAudioFocusChangeListener legacyFocusListener;
	private AudioAttributes audioAttributes;
	AudioManager.OnAudioFocusChangeListener focusListener;
	boolean focusDelayed;
	boolean pausedTransiently;
	/**
	 * Guards focusDelayed and pausedTransiently; initFocus creates it only on O or later.
	 */
	Object lock;
	PlaybackControl playback;

	public AudioFocusManager(Context context, PlaybackControl newPlayback){
		this.focusListener = new AudioFocusListener(this);
        this.legacyFocusListener = new FallbackAudioFocusListener(this);

		playback = newPlayback;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);


	}

	public void abandonFocus() {
		if (audioManager == null) {
			return;
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			if (this.focusRequest != null) {
				this.audioManager.abandonAudioFocusRequest(this.focusRequest);
			}
		} else if (legacyFocusListener != null) {
			audioManager.abandonAudioFocus(legacyFocusListener);
		}

	}

	public void requestFocus() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			int res = audioManager.requestAudioFocus(focusRequest);
			synchronized (lock) {
				// A failed request leaves playback stopped. A delayed one only sets the flag, and
				// the later AUDIOFOCUS_GAIN handled in AudioFocusListener resumes playback.
				if (res == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {

				} else if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					playback.start();
				} else if (res == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
					focusDelayed = true;
				}
			}
		} else {
			// The legacy path has no delayed grant, so any result other than a grant leaves
			// playback stopped.
			int result = audioManager.requestAudioFocus(legacyFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				playback.start();
			}
		}

	}

	public void initFocus() {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			this.audioAttributes = new android.media.AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
			// Because the request pauses when ducked, the system reports ducking to the listener
			// instead of lowering the volume, and the listener then pauses.
			this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
					.setAudioAttributes(audioAttributes)
					.setAcceptsDelayedFocusGain(true)
					.setWillPauseWhenDucked(true)
					.setOnAudioFocusChangeListener(focusListener)
					.build();
			lock = new Object();
			focusDelayed = false;

		}
		requestFocus();
	}


}
