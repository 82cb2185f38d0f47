package com.welvefen.adlib_android;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	CloseClickListener(CloseButtonHost host) {
	}

	@Override
	public final void onClick(View view) {
		// Static call, so any clicked view triggers the same close.
		HalfAdView.close();
	}
}
