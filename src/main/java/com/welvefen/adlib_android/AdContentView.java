package com.welvefen.adlib_android;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows an ad, its image above its text; a click opens the ad. The image takes the given width
    and the room the text leaves; the banner flag, height, style and ad type are not used here. */
class AdContentView extends LinearLayout {
	private final TextView text;

	AdContentView(AdInfo ad, Context context, boolean banner, int height, int width, int style,
			byte[] image, int adType, FullAdView owner) {
		super(context);
		setOrientation(VERTICAL);
		if (image != null) {
			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
			addView(imageView, new LayoutParams(width, 0, 1));
		}
		text = new TextView(context);
		text.setText(ad.text);
		addView(text);
		setOnClickListener(new AdClickListener(owner.handler, context));
	}

	void setTextColor(int color) {
		text.setTextColor(color);
	}

	/** Moves this view into the given parent, or out of any with null. */
	void attach(ViewGroup parent) {
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
		if (parent != null)
			parent.addView(this);
	}
}
