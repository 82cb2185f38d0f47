/*
 * Makes the container's ad view visible, ignoring any exception, for instance when that view is
 * null.
 */
package com.welvefen.adlib_android;

import android.view.View;

final class ShowAdThread extends Thread{

	private VisibilityHandler handler;
	
	ShowAdThread(VisibilityHandler handler) {
		this.handler = handler;
	}
	
	public final void run() {
		try {
			VisibilityHandler.getAdView(this.handler).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}
}
