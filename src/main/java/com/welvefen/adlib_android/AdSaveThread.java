/*
 * Writes the handler's ad bytes to path on its own thread without displaying anything. A failed
 * write returns null from writeBytesToFile, and any other exception is logged.
 */
package com.welvefen.adlib_android;

final class AdSaveThread extends Thread{

	private AdMessageHandler handler;
	private final String path;
	
	AdSaveThread( AdMessageHandler handler , String path) {
		this.handler = handler;
		this.path = path;
		
	}
	
	public final void run() {
		
		try
		{
			AdFileHelper.writeBytesToFile(AdMessageHandler.getAdBytes(this.handler), this.path);
		}
		catch (Exception e)
		{
			AdContainer.AdHelper.logWarning("getFileFromBytes error!");
		}
	}
}
