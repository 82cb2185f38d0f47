/*
 * Forwards each click on its view to a close call on the host given at construction.
 */
package com.welvefen.adlib_android;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private final CloseButtonHost host;

	CloseClickListener(CloseButtonHost host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		// The clicked view is ignored, and repeated clicks call close again.
		host.close();
	}
}
