package com.welvefen.adlib_android;

import android.view.View;

/** Closes the full-screen ad, as its close button does, if it is still the one shown. */
final class DismissTask implements Runnable {
	private final AdContentView ad = FullAdView.currentAdView;

	DismissTask(AdMessageHandler handler) {
	}

	public void run() {
		if (ad == FullAdView.currentAdView && ad.getParent() != null)
			((CloseButtonHost) ((View) ad.getParent()).getContext()).close();
	}
}
