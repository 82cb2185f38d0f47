/*
 * Connects an Android GL surface to the native engine. The view is its own renderer, so surface
 * creation, size changes and each frame call the matching native function on the GL thread.
 * Touches pass the masked action and the coordinates of the pointer that caused it. Pausing
 * switches to on-demand rendering, so continuous frames stop until a repaint is requested.
 */
package com.torvono;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EngineGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

	public TorvoNoEngineActivity activity;

	private static native void ndkGameSurfaceCreated();
	private static native void ndkGameSurfaceChanged(int width, int height);
	private static native void ndkGameDrawFrame();
	private static native void ndkGameTouch(int action, float x, float y);
	static native void ndkGameShutdown();

	public EngineGLSurfaceView(TorvoNoEngineActivity activity) {
		super(activity);
		this.activity = activity;
		setRenderer(this);
	}

	public void setPaused(boolean paused) {
		setRenderMode(paused ? RENDERMODE_WHEN_DIRTY : RENDERMODE_CONTINUOUSLY);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		ndkGameSurfaceCreated();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		ndkGameSurfaceChanged(width, height);
	}

	public void onDrawFrame(GL10 gl) {
		ndkGameDrawFrame();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getActionIndex picks the pointer of a secondary down or up; for other actions it is 0,
		// the first pointer.
		int index = event.getActionIndex();
		ndkGameTouch(event.getActionMasked(), event.getX(index), event.getY(index));
		return true;
	}
}
