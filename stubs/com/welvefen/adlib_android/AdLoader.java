/* Stand-in for the client of the ad server, which is not rebuilt here: it gets no ad,
   and says so to the banner (message 0 of its VisibilityHandler, which hides it). */
package com.welvefen.adlib_android;

final class AdLoader {
	private final VisibilityHandler handler;

	AdLoader(VisibilityHandler handler) {
		this.handler = handler;
	}

	void loadAd() {
		handler.sendEmptyMessage(0);
	}
}
