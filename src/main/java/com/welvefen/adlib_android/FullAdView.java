/*
 * Receiving end of the full-screen ad flow. Its AdMessageHandler takes incoming ad messages,
 * builds the view kept in the static currentAdView for FullActivity to show, and reports each
 * result to the listener. The size and colour getters give that view its full-screen size and
 * white text on black.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

/** Receives full-screen ads through its handler and tells its listener of each. */
public class FullAdView extends RelativeLayout {

	public interface AdListener {
		void onReceiveAd(FullAdView view);
		void onFailedToReceiveAd(FullAdView view);
	}

	/**
	 * Static, so there is one current full-screen ad per process; FullActivity and DismissTask
	 * both read it.
	 */
	static AdContentView currentAdView;
	final AdMessageHandler handler = new AdMessageHandler(this);
	private final AdListener listener;
	View nextView;
	boolean refreshing;
	AdFileTask fileTask;

	public FullAdView(Context context, AdListener listener) {
		super(context);
		this.listener = listener;
	}

	static int getAdHeight() {
		return LayoutParams.MATCH_PARENT;
	}

	static int getAdWidth() {
		return LayoutParams.MATCH_PARENT;
	}

	static AdListener getAdListener(FullAdView view) {
		return view.listener;
	}

	int getAdBackgroundColor() {
		return Color.BLACK;
	}

	int getTextColor() {
		return Color.WHITE;
	}
}
