package com.welvefen.adlib_android;

import android.os.Handler;
import android.os.Message;

class VisibilityHandler extends Handler {
	
	final AdContainer host;

	VisibilityHandler(AdContainer container) {
		this.host = container;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.host.adView.setVisibility(8);
			if (AdConfig.debugMode)
				this.host.adView.setVisibility(0);
			break;
		case 2:
			this.host.adView.setVisibility(0);
			break;
		}
		super.handleMessage(message);
	}
}
