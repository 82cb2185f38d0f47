package com.welvefen.adlib_android;

import android.view.View;
import android.widget.RelativeLayout;

final class AdLoadThread extends Thread{

	AdMessageHandler adView;
	private final String key;
	private final RelativeLayout layout;
	
	AdLoadThread( AdMessageHandler handler , String key, RelativeLayout relativeLayout) {
		this.adView = handler;
		this.key = key;
		this.layout = relativeLayout;
	}
	
	public final void run() {
		
		try
		{
			AdFileHelper.writeBytesToFile(AdMessageHandler.getAdBytes(this.adView), this.key);
			AdMessageHandler.setFileTask(this.adView, new AdFileTask(this.adView.adView.getContext(), new AdFileHelper(this), this.key));
			this.layout.addView((View) AdMessageHandler.getTaskView(this.adView));
		}
		catch (Exception localException)
		{
			((AdContainer.AdHelper) null).logWarning("getFileFromBytes error!");
		}
	}
}
