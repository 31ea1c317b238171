package com.zalrarel.ShivaTandav.model;

public class VideoItem {
	private String title;
	private String icon;

	public VideoItem(String title, String icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}
