/*
 * Writes debug messages to the log under the adlib tag.
 */
package com.welvefen.adlib_android;

import android.util.Log;

final class AdDebugLog {
	static void log(String message) {
		Log.d("adlib", message);
	}
}
