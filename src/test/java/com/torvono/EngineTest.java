/*
 * Exercises the engine activity through the game's subclass. It covers the full-screen window with
 * the GL view and banner, pausing of audio and rendering on focus and blocking, and back-key
 * handling. It also covers shutdown on destroy and the static helpers that fetch and open a URL.
 * Reflection reads private fields to reach the audio thread and the GL view.
 */
package com.torvono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.adview.AdViewLayout;
import com.sun.net.httpserver.HttpServer;
import com.torvono.DeathWorm.DeathWorm;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * Built anew for every test; the back test relies on it starting blocked.
	 */
	private final DeathWorm game = Robolectric.buildActivity(DeathWorm.class).setup().get();

	/**
	 * Looks the field up on TorvoNoEngineActivity, not the subclass, because getDeclaredField only
	 * sees the named class's own fields.
	 */
	private Object field(String name) throws Exception {
		java.lang.reflect.Field field = TorvoNoEngineActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	/**
	 * Paused means the audio flag is set and the GL view renders only on request; running means
	 * the flag is clear and rendering is continuous.
	 */
	private void assertPaused(boolean paused) throws Exception {
		assertEquals(paused, ((AudioTrackThread) field("audioThread")).paused);
		assertEquals(paused ? GLSurfaceView.RENDERMODE_WHEN_DIRTY : GLSurfaceView.RENDERMODE_CONTINUOUSLY,
				((EngineGLSurfaceView) field("glView")).getRenderMode());
	}

	@Test
	public void startShowsTheEngineFullScreenWithTheBannerAndSound() throws Exception {
		assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof EngineGLSurfaceView);
		assertTrue(content.getChildAt(1) instanceof AdViewLayout);
		assertTrue(((Thread) field("audioRunner")).isAlive());
	}

	@Test
	public void focusAndBlockingPauseAndResumeAudioAndFrames() throws Exception {
		// While unblocked, focus alone decides; once blocked, regaining focus still leaves
		// everything paused.
		game.blocked = false;
		game.onWindowFocusChanged(false);
		assertPaused(true);
		game.onWindowFocusChanged(true);
		assertPaused(false);
		game.blocked = true;
		game.onWindowFocusChanged(true);
		assertPaused(true);
	}

	@Test
	public void backIsIgnoredWhileBlockedAndElseFinishesWhenTheEngineLeavesIt() {
		assertTrue(game.blocked);
		game.onBackPressed();
		assertFalse(game.isFinishing());
		game.blocked = false;
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void destroyTellsTheEngineOnTheGlThreadAndEndsTheAudio() throws Exception {
		EngineGLSurfaceView view = (EngineGLSurfaceView) field("glView");
		Thread audio = (Thread) field("audioRunner");
		// After onDestroy, both the static current and the view's activity link must be null.
		new Instrumentation().callActivityOnDestroy(game);
		assertNull(TorvoNoEngineActivity.current);
		assertNull(view.activity);
		// GL events run in order, so once this later event runs, anything onDestroy queued earlier
		// has run too.
		CountDownLatch queuedAfter = new CountDownLatch(1);
		view.queueEvent(queuedAfter::countDown);
		assertTrue(queuedAfter.await(5, TimeUnit.SECONDS));
		// The audio loop ends once current no longer matches its owner, so the thread should
		// finish within the wait.
		audio.join(5000);
		assertFalse(audio.isAlive());
	}

	@Test
	public void getDataFromUrlCopiesWhatFitsAndNothingOnError() throws Exception {
		// A local server on a free port serves nine bytes at /worm; other paths get the server's
		// error response.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/worm", exchange -> {
			exchange.sendResponseHeaders(200, 9);
			exchange.getResponseBody().write("worm food".getBytes());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		byte[] buffer = new byte[6];
		// The last argument caps the copy: 4 returns four bytes, while 100 is limited by the
		// 6-byte buffer, which then holds "worm f".
		assertEquals(4, TorvoNoEngineActivity.android_get_data_from_url(url + "/worm", buffer, 4));
		assertEquals(6, TorvoNoEngineActivity.android_get_data_from_url(url + "/worm", buffer, 100));
		assertArrayEquals("worm f".getBytes(), buffer);
		// A failed request copies nothing and returns 0.
		assertEquals(0, TorvoNoEngineActivity.android_get_data_from_url(url + "/none", buffer, 100));
		server.stop(0);
	}

	@Test
	public void openUrlStartsAViewIntent() {
		TorvoNoEngineActivity.android_open_url("http://localhost/worm");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/worm", intent.getDataString());
	}
}
