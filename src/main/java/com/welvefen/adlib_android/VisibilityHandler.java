/*
 * Applies visibility messages to an AdContainer's ad view. Its static accessors give the worker
 * threads access to the container's adView, nextView, refreshing flag and AdLoader.
 */
package com.welvefen.adlib_android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VisibilityHandler extends Handler {
	
	final AdContainer host;

	VisibilityHandler(AdContainer container) {
		this.host = container;
	}

	static View getAdView(VisibilityHandler handler) {
		return handler.host.adView;
	}

	static View getNextView(VisibilityHandler handler) {
		return handler.host.nextView;
	}

	static void setRefreshing(VisibilityHandler handler, boolean refreshing) {
		handler.host.refreshing = refreshing;
	}

	static AdLoader getAdLoader(VisibilityHandler handler) {
		return handler.host.adLoader;
	}

	public void handleMessage(Message message) {
		// what 0 hides the ad view with GONE, except in AdConfig.debugMode, where it ends up
		// VISIBLE. what 2 shows the view, and every other code leaves it unchanged.
		switch (message.what) {
		case 0:
			this.host.adView.setVisibility(View.GONE);
			if (AdConfig.debugMode)
				this.host.adView.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.host.adView.setVisibility(View.VISIBLE);
			break;
		}
		super.handleMessage(message);
	}
}
