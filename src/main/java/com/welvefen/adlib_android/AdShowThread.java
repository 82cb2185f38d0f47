package com.welvefen.adlib_android;

final class AdShowThread extends Thread{

	AdShowThread(AdMessageHandler handler) {
	}
	
	public final void run() {
		try {
			AdMessageHandler.shownView.setVisibility(android.view.View.VISIBLE);
			
		} catch (Exception localException) {
		}
	}
}
