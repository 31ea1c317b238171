/*
 * Holds a video title, which lists display, together with its video id.
 */
package com.zalrarel.ShivaTandav.model;

public class VideoItem {
	private String title;
	private String videoId;

	public VideoItem(String title, String videoId) {
		this.title = title;
		this.videoId = videoId;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getTitle() {
		return title;
	}
}
