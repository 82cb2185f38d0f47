/*
 * Turns messages for a FullAdView into ads on screen. A message with what 2 just shows the
 * AlertDialog.Builder it carries. Any other message carries an AdInfo, with the ad bytes stored
 * under the dataKey bundle key. From these it builds an AdContentView in the shared static
 * FullAdView.currentAdView, notifies the view's listener, schedules a DismissTask and opens
 * FullActivity when the new view is visible. The static accessors let the worker threads read and
 * change the ad view's fields through a handler.
 */
package com.welvefen.adlib_android;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

class AdMessageHandler extends Handler {

	final FullAdView adView;
	private byte[] adBytes;
	
	/**
	 * Bundle key of the byte array in each message's data, produced by passing the string through
	 * xorChars and then xorToString.
	 */
	static final String dataKey = xorToString(xorChars(""));
			
	/**
	 * XORs each char in place with a key chosen by its index mod 5 and returns the interned
	 * result. For example, index 6 hits case 1 because 6 % 5 = 1, so it is XORed with 66, while
	 * index 9 falls to the default and uses 49.
	 */
	private static String xorToString(char[] charArray) {
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 7;
				break;
			case 1:
				key = 66;
				break;
			case 2:
				key = 12;
				break;
			case 3:
				key = 99;
				break;
			default:
				key = 49;
				break;
			}
			charArray[i] = ((char) (key ^ charArray[i]));
		}
		return new String(charArray).intern();
	}
	
	/**
	 * A one-char string also has its char XORed with 0x31 here, before xorToString applies its
	 * index-0 key; strings of any other length pass through unchanged.
	 */
	private static char[] xorChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length == 0x1)
			charArray[0x0] ^= 0x31;
		return charArray;
	}

	AdMessageHandler(FullAdView adView) {
		this.adView = adView;
	}

	static FullAdView getAdView(AdMessageHandler handler) {
		return handler.adView;
	}

	static byte[] getAdBytes(AdMessageHandler handler) {
		return handler.adBytes;
	}

	static View getNextView(AdMessageHandler handler) {
		return handler.adView.nextView;
	}

	static void setRefreshing(AdMessageHandler handler, boolean refreshing) {
		handler.adView.refreshing = refreshing;
	}

	static void setFileTask(AdMessageHandler handler, AdFileTask task) {
		handler.adView.fileTask = task;
	}

	static AdFileTask getTaskView(AdMessageHandler handler) {
		return handler.adView.fileTask;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		// A ready dialog builder; showing it is the only work done for this message.
		if (message.what == 2) {
			((AlertDialog.Builder) message.obj).show();
			return;
		}
		try {
			AdInfo adInfo = (AdInfo) message.obj;
			if ((adInfo != null) && !adInfo.equals("")) {
				// The bytes are kept in adBytes so AdLoadThread and AdSaveThread can later write
				// them to a file.
				byte[] adBytes = message.getData().getByteArray(dataKey);
				this.adBytes = adBytes;
				FullAdView.currentAdView = null;
				FullAdView.currentAdView = new AdContentView(adInfo, this.adView.getContext(), false,
						FullAdView.getAdHeight(), FullAdView.getAdWidth(), AdConfig.adStyle,
						adBytes, 1, this.adView);
				FullAdView.currentAdView.setBackgroundColor(this.adView.getAdBackgroundColor());
				
				FullAdView.currentAdView.setTextColor(this.adView.getTextColor());
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, FullAdView.getAdHeight());
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				FullAdView.currentAdView.setLayoutParams(layoutParams);
				FullAdView.currentAdView.attach(null);
				// Listener exceptions are logged, so an exception there does not skip the steps
				// below.
				if (FullAdView.getAdListener(this.adView) != null) {
					try {
						FullAdView.getAdListener(this.adView).onReceiveAd(this.adView);
					} catch (Exception e) {
						AdDebugLog.log(e.toString());
					}
				}
				// A positive displaySeconds schedules DismissTask with this handler after that
				// many seconds; for example, 5 gives 5000 ms. Zero or less schedules nothing. The
				// new Handler is bound to the looper of the thread running this method.
				if (adInfo.getDisplaySeconds() > 0)
					new Handler().postDelayed(new DismissTask(this),
							1000 * adInfo.getDisplaySeconds());
				
				// Only a visible content view opens FullActivity; otherwise the view is set GONE
				// and nothing is shown.
				if (FullAdView.currentAdView.getVisibility() == View.VISIBLE) {
					this.adView.getContext().startActivity(
							new Intent(this.adView.getContext(),
									FullActivity.class));
					return;
				}
				FullAdView.currentAdView.setVisibility(View.GONE);
				return;
			}
			// No AdInfo was received, so the listener, if there is one, gets onFailedToReceiveAd.
			if (FullAdView.getAdListener(this.adView) == null)
				return;
			try {
				FullAdView.getAdListener(this.adView).onFailedToReceiveAd(this.adView);
			} catch (Exception e) {
				AdDebugLog.log(e.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
