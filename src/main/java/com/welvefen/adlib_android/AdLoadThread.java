package com.welvefen.adlib_android;

import android.widget.RelativeLayout;

final class AdLoadThread extends Thread{

	AdMessageHandler handler;
	private final String path;
	private final RelativeLayout layout;
	
	AdLoadThread( AdMessageHandler handler , String path, RelativeLayout relativeLayout) {
		this.handler = handler;
		this.path = path;
		this.layout = relativeLayout;
	}
	
	public final void run() {
		
		try
		{
			AdFileHelper.writeBytesToFile(AdMessageHandler.getAdBytes(this.handler), this.path);
			AdMessageHandler.setFileTask(this.handler, new AdFileTask(this.handler.adView.getContext(), new AdFileHelper(this), this.path));
			this.layout.addView(AdMessageHandler.getTaskView(this.handler));
		}
		catch (Exception localException)
		{
			AdContainer.AdHelper.logWarning("getFileFromBytes error!");
		}
	}
}
