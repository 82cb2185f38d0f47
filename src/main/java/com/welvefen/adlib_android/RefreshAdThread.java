/*
 * Asks the container's AdLoader to load a new ad and clears refreshing only once loadAd returns
 * without throwing.
 */
package com.welvefen.adlib_android;

final class RefreshAdThread extends Thread{

	private VisibilityHandler handler;
	
	RefreshAdThread(VisibilityHandler handler) {
		this.handler = handler;
	}
	
	public final void run() {
		VisibilityHandler.getAdLoader(this.handler).loadAd();
		VisibilityHandler.setRefreshing(this.handler, false);
	}
}
