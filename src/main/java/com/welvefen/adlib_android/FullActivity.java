/*
 * Displays the current full-screen ad. onCreate takes the static FullAdView.currentAdView, moves
 * it into a fresh layout and pins a Close button to the top right. close, reached from that button
 * or from a dismiss task, posts the closing work to the UI thread, so callers need not be on it.
 */
package com.welvefen.adlib_android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

/** Shows the full-screen ad with a close button. */
public class FullActivity extends Activity implements CloseButtonHost {
	private AdContentView adView;

	static AdContentView getAdView(FullActivity activity) {
		return activity.adView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		// currentAdView must already hold the ad before this activity starts, since attach is
		// called on it directly.
		adView = FullAdView.currentAdView;
		adView.attach(layout);
		Button closeButton = new Button(this);
		closeButton.setText("Close");
		closeButton.setOnClickListener(new CloseClickListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(closeButton, params);
		setContentView(layout);
	}

	public void close() {
		runOnUiThread(new FullActivityCloseThread(this));
	}
}
