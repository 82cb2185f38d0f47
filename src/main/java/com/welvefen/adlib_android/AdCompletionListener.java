/*
 * Callback run by AdFileTask once an ad's media finishes playing.
 */
package com.welvefen.adlib_android;

interface AdCompletionListener {
	void onFinished();
}
