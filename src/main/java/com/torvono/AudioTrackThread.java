/*
 * Streams audio on its own thread: run fills a short buffer from the native mixer and writes it to
 * a streaming AudioTrack, looping until the activity captured at construction stops being current.
 * setPaused, called from other threads, changes the shared paused flag under this object's lock
 * and wakes the waiting loop.
 */
package com.torvono;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** Streams the engine's mixed 16-bit stereo PCM into an AudioTrack while its activity lives. */
public class AudioTrackThread implements Runnable {

	private static final int RATE = 44100;
	private final TorvoNoEngineActivity owner = TorvoNoEngineActivity.current;
	boolean paused;

	private static native void ndkGameMixAudio(short[] samples);

	public synchronized void setPaused(boolean paused) {
		this.paused = paused;
		notifyAll();
	}

	private synchronized boolean waitUntilPlaying() throws InterruptedException {
		// The 100 ms timeout rechecks current, so a paused thread also ends when its activity
		// goes, even if setPaused is never called again.
		while (paused && TorvoNoEngineActivity.current == owner)
			wait(100);
		return TorvoNoEngineActivity.current == owner;
	}

	public void run() {
		int bytes = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_STEREO,
				AudioFormat.ENCODING_PCM_16BIT, bytes, AudioTrack.MODE_STREAM);
		// Each short holds two bytes, so the array fills the minimum buffer; for example, 4096
		// bytes give 2048 samples, which is 1024 stereo frames.
		short[] samples = new short[bytes / 2];
		track.play();
		try {
			while (waitUntilPlaying()) {
				ndkGameMixAudio(samples);
				track.write(samples, 0, samples.length);
			}
		} catch (InterruptedException e) {
		}
		track.release();
	}
}
