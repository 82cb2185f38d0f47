package com.welvefen.adlib_android;

/** An ad: the text it shows and how many seconds it stays on screen (0: until closed). */
public class AdInfo {
	final String text;
	private final int displaySeconds;

	public AdInfo(String text, int displaySeconds) {
		this.text = text;
		this.displaySeconds = displaySeconds;
	}

	int getDisplaySeconds() {
		return displaySeconds;
	}
}
