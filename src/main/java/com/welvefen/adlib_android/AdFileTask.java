package com.welvefen.adlib_android;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/** Plays the ad's media file and tells its listener when it has finished. */
final class AdFileTask extends VideoView implements MediaPlayer.OnCompletionListener {
	private final AdCompletionListener listener;

	AdFileTask(Context context, AdCompletionListener listener, String path) {
		super(context);
		this.listener = listener;
		setOnCompletionListener(this);
		setVideoPath(path);
		start();
	}

	public void onCompletion(MediaPlayer player) {
		listener.onFinished();
	}
}
