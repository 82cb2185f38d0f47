/*
 * Swaps ads in an AdContainer: adView becomes invisible, nextView becomes visible and refreshing
 * is cleared. An exception stops the remaining steps and is ignored.
 */
package com.welvefen.adlib_android;

import android.view.View;

final class HideAdThread extends Thread{

	private VisibilityHandler handler;
	
	HideAdThread(VisibilityHandler handler) {
		this.handler = handler;
	}
	
	public final void run() {
		try {
			VisibilityHandler.getAdView(this.handler).setVisibility(View.INVISIBLE);
			VisibilityHandler.getNextView(this.handler).setVisibility(View.VISIBLE);
			VisibilityHandler.setRefreshing(this.handler, false);
		} catch (Exception e) {
		}
	}
}
