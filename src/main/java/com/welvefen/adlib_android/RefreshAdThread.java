package com.welvefen.adlib_android;

final class RefreshAdThread extends Thread{

	private VisibilityHandler handler;
	
	RefreshAdThread(VisibilityHandler paramHandler) {
		this.handler = paramHandler;
	}
	
	public final void run() {
		VisibilityHandler.getAdLoader(this.handler).loadAd();
		VisibilityHandler.setRefreshing(this.handler, false);
	}
}
