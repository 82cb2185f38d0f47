/*
 * Writes the handler's ad bytes to path on a background thread, then builds an AdFileTask for that
 * path, stores it on the ad view and adds it to the layout. A failed write returns null without
 * throwing, so the task is still created. Other exceptions are only logged.
 */
package com.welvefen.adlib_android;

import android.widget.RelativeLayout;

final class AdLoadThread extends Thread{

	/**
	 * Package-private so AdFileHelper.onFinished can reach the ad view through it.
	 */
	AdMessageHandler handler;
	private final String path;
	private final RelativeLayout layout;
	
	AdLoadThread( AdMessageHandler handler , String path, RelativeLayout layout) {
		this.handler = handler;
		this.path = path;
		this.layout = layout;
	}
	
	public final void run() {
		
		try
		{
			AdFileHelper.writeBytesToFile(AdMessageHandler.getAdBytes(this.handler), this.path);
			AdMessageHandler.setFileTask(this.handler, new AdFileTask(AdMessageHandler.getAdView(this.handler).getContext(), new AdFileHelper(this), this.path));
			this.layout.addView(AdMessageHandler.getTaskView(this.handler));
		}
		catch (Exception e)
		{
			AdContainer.AdHelper.logWarning("getFileFromBytes error!");
		}
	}
}
