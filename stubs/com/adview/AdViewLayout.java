/* Stand-in for the AdView ad service's SDK, which is not rebuilt here: an empty banner layout. */
package com.adview;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdViewLayout extends RelativeLayout {

	public AdViewLayout(Context context, String key) {
		super(context);
	}
}
