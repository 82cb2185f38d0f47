package com.torvono;

/** Queued on the GL thread when the activity is destroyed: tells the engine it is shut down. */
final class EngineGLSurfaceView$1 implements Runnable {

	EngineGLSurfaceView$1(EngineGLSurfaceView view) {
	}

	public void run() {
		EngineGLSurfaceView.ndkGameShutdown();
	}
}
