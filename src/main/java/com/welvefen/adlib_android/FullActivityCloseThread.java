/*
 * Closes the full-screen ad. If the activity has an ad view, it hides that view, clears the shared
 * currentAdView and finishes the activity; otherwise it does nothing.
 */
package com.welvefen.adlib_android;

import android.view.View;

class FullActivityCloseThread extends Thread {

	final FullActivity activity;

	FullActivityCloseThread(FullActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (FullActivity.getAdView(this.activity) != null) {
			FullActivity.getAdView(this.activity).setVisibility(View.GONE);
			FullAdView.currentAdView = null;
			this.activity.finish();
		}
	}
}
