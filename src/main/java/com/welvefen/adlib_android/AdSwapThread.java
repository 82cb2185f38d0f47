package com.welvefen.adlib_android;

final class AdSwapThread extends Thread{

	private AdMessageHandler adView;
	
	AdSwapThread(AdMessageHandler handler) {
		this.adView = handler;
	}
	
	public final void run() {
		try {
			FullAdView.currentAdView.setVisibility(android.view.View.INVISIBLE);
			AdMessageHandler.getNextView(this.adView).setVisibility(android.view.View.VISIBLE);
			AdMessageHandler.setRefreshing(this.adView, false);
		} catch (Exception localException) {
		}
	}
}
