/*
 * Swaps ads on a FullAdView: it hides the shared current ad view, shows the handler view's
 * nextView and clears its refreshing flag. Exceptions are ignored.
 */
package com.welvefen.adlib_android;

final class AdSwapThread extends Thread{

	private AdMessageHandler handler;
	
	AdSwapThread(AdMessageHandler handler) {
		this.handler = handler;
	}
	
	public final void run() {
		try {
			FullAdView.currentAdView.setVisibility(android.view.View.INVISIBLE);
			AdMessageHandler.getNextView(this.handler).setVisibility(android.view.View.VISIBLE);
			AdMessageHandler.setRefreshing(this.handler, false);
		} catch (Exception e) {
		}
	}
}
