/*
 * Makes the shared FullAdView.currentAdView visible; any exception, for instance when it is null,
 * is ignored.
 */
package com.welvefen.adlib_android;

final class AdShowThread extends Thread{

	AdShowThread(AdMessageHandler handler) {
	}
	
	public final void run() {
		try {
			FullAdView.currentAdView.setVisibility(android.view.View.VISIBLE);
			
		} catch (Exception e) {
		}
	}
}
