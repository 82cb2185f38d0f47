package com.torvono;

/** Queued on the GL thread when the activity is destroyed: tells the engine it is shut down. */
final class EngineShutdownEvent implements Runnable {

	EngineShutdownEvent(EngineGLSurfaceView view) {
	}

	public void run() {
		EngineGLSurfaceView.ndkGameShutdown();
	}
}
