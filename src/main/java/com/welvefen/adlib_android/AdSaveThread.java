package com.welvefen.adlib_android;

final class AdSaveThread extends Thread{

	private AdMessageHandler adView;
	private final String key;
	
	AdSaveThread( AdMessageHandler handler , String key) {
		this.adView = handler;
		this.key = key;
		
	}
	
	public final void run() {
		
		try
		{
			AdFileHelper.writeBytesToFile(AdMessageHandler.getAdBytes(this.adView), this.key);
		}
		catch (Exception localException)
		{
			((AdContainer.AdHelper) null).logWarning("getFileFromBytes error!");
		}
	}
}
