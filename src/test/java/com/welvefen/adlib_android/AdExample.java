/*
 * Walks the full-screen ad path as an app would. It builds a FullAdView with a printing listener,
 * then sends its handler message 1 with an AdInfo and PNG bytes stored under the handler's data
 * key. After the main looper delivers the message, it starts FullActivity from the intent that was
 * launched and prints that activity's view tree.
 */
package com.welvefen.adlib_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad library's caller: hands a full-screen ad to a FullAdView and prints what FullActivity shows.
    Run: mvn -B test -Dtest=AdExample */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

	@Test
	public void showAFullScreenAd() {
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		FullAdView adView = new FullAdView(app, new FullAdView.AdListener() {
			public void onReceiveAd(FullAdView view) {
				System.out.println("listener: ad received");
			}

			public void onFailedToReceiveAd(FullAdView view) {
				System.out.println("listener: no ad");
			}
		});
		// A 32 by 32 green bitmap compressed to PNG gives real image bytes for the ad view to
		// decode.
		Bitmap image = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		Message message = adView.handler.obtainMessage(1, new AdInfo("Death Worm: eat the whole town", 5));
		message.getData().putByteArray(AdMessageHandler.dataKey, png.toByteArray());
		message.sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();

		// The FullActivity intent comes from the host's started activities, so the message must be
		// handled before this line.
		FullActivity full = Robolectric.buildActivity(FullActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		print(full.findViewById(android.R.id.content), "");
	}

	/**
	 * Prints the tree depth first, indenting two spaces per level and adding the text of each
	 * TextView.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
