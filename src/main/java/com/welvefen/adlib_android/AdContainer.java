package com.welvefen.adlib_android;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/** The banner: the ad shown now, the next one, and the loader that asks for ads. */
public class AdContainer extends RelativeLayout {
	final View adView;
	final View nextView;
	boolean refreshing;
	final AdLoader adLoader;

	public AdContainer(Context context) {
		super(context);
		adView = new RelativeLayout(context);
		nextView = new RelativeLayout(context);
		nextView.setVisibility(View.INVISIBLE);
		addView(adView);
		addView(nextView);
		adLoader = new AdLoader(new VisibilityHandler(this));
	}

	static final class AdHelper {
		static void logError(String message) {
			Log.e("adlib", message);
		}

		static void logWarning(String message) {
			Log.w("adlib", message);
		}
	}
}
