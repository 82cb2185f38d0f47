/*
 * Opens a link in a viewing app when an ad view is clicked. It picks one of two URIs by the shared
 * AdState.useAlternateUrl flag and starts a VIEW intent from the stored context.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdClickListener implements View.OnClickListener {

	private final Context context;
	
	
	AdClickListener(AdMessageHandler handler, Context context) {
		this.context = context;
	}

	public final void onClick(View view) {
		Uri uri = AdState.useAlternateUrl ? Uri.parse("") : Uri.parse("");
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(uri);
		this.context.startActivity(intent);
	}
}
