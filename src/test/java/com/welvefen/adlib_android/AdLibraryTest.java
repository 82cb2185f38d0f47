/*
 * Covers the ad library's views and handlers: full-screen ads through message 1, missing ads and
 * alert builders, the close button and timed dismissal, and clicks. It also covers the banner's
 * visibility messages, the swap tasks, saving and playing media, and the reflection and string
 * helpers. A shared FullAdView records listener calls in heard, and send pushes one ad through its
 * handler and returns the view built for it.
 */
package com.welvefen.adlib_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();
	private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> heard = new ArrayList<>();
	private final FullAdView fullAdView = new FullAdView(host, new FullAdView.AdListener() {
		public void onReceiveAd(FullAdView view) {
			heard.add("received");
		}

		public void onFailedToReceiveAd(FullAdView view) {
			heard.add("failed");
		}
	});

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Message 1 carries the ad as obj and the image bytes under dataKey, where null means no
	 * image; idling delivers it before currentAdView is read.
	 */
	private AdContentView send(AdInfo ad, byte[] image) {
		Message message = fullAdView.handler.obtainMessage(1, ad);
		message.getData().putByteArray(AdMessageHandler.dataKey, image);
		message.sendToTarget();
		idle();
		return FullAdView.currentAdView;
	}

	/**
	 * Also checks that the started intent names FullActivity before building the activity from it.
	 */
	private FullActivity fullActivity() {
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(FullActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(FullActivity.class, intent).setup().get();
	}

	/**
	 * A closed ad is GONE and no longer current, and its activity is finishing.
	 */
	private static void assertClosed(FullActivity activity, AdContentView ad) {
		assertEquals(View.GONE, ad.getVisibility());
		assertNull(FullAdView.currentAdView);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anAdIsShownFullScreenUntilItsSecondsAreOver() {
		AdContentView ad = send(new AdInfo("Eat more worms", 5), null);
		assertEquals(Color.BLACK, ((ColorDrawable) ad.getBackground()).getColor());
		// Without an image the text is the first child, so index 0 is the TextView.
		assertEquals(Color.WHITE, ((TextView) ad.getChildAt(0)).getCurrentTextColor());
		assertEquals(List.of("received"), heard);
		FullActivity activity = fullActivity();
		assertSame(ad, FullActivity.getAdView(activity));
		// The ad's parent is FullActivity's layout, whose context is the activity that close is
		// called on.
		assertSame(activity, ((View) ad.getParent()).getContext());
		// Advancing the looper clock by the ad's 5 seconds runs its timed dismissal with no click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertClosed(activity, ad);
	}

	@Test
	public void noAdIsToldAndADialogMessageIsShown() {
		// An empty message 1 carries no ad, so the listener hears a failure.
		fullAdView.handler.sendEmptyMessage(1);
		idle();
		assertEquals(List.of("failed"), heard);
		// Message 2 carries an AlertDialog.Builder, which the handler shows.
		fullAdView.handler.obtainMessage(2, new AlertDialog.Builder(host).setTitle("Worms")).sendToTarget();
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void theCloseButtonClosesTheAd() {
		AdContentView ad = send(new AdInfo("Worms", 0), null);
		FullActivity activity = fullActivity();
		ViewGroup layout = (ViewGroup) ad.getParent();
		// Child 0 is the ad and child 1 the Close button added after it.
		layout.getChildAt(1).performClick();
		assertClosed(activity, ad);
	}

	@Test
	public void aClickOpensTheAd() {
		send(new AdInfo("Worms", 0), null).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
	}

	@Test
	public void theBannerHidesWithoutAnAdAndSwapsToTheNextOne() {
		AdContainer banner = new AdContainer(host);
		VisibilityHandler handler = new VisibilityHandler(banner);
		// Message 0 hides the banner when no ad came, unless debugMode is on; the flag is reset
		// afterwards so that later tests see the default.
		handler.sendEmptyMessage(0);
		idle();
		assertEquals(View.GONE, banner.adView.getVisibility());
		AdConfig.debugMode = true;
		handler.sendEmptyMessage(0);
		idle();
		AdConfig.debugMode = false;
		assertEquals(View.VISIBLE, banner.adView.getVisibility());
		banner.refreshing = true;
		// run is called directly; once the looper is idled, refreshing is cleared and the ad
		// hidden.
		new RefreshAdThread(handler).run();
		idle();
		assertFalse(banner.refreshing);
		assertEquals(View.GONE, banner.adView.getVisibility());
		handler.sendEmptyMessage(2);
		idle();
		assertEquals(View.VISIBLE, banner.adView.getVisibility());
		// Hide and show take effect without idling: hiding makes the current ad invisible and the
		// next one visible, and showing restores the current ad.
		new HideAdThread(handler).run();
		assertEquals(View.INVISIBLE, banner.adView.getVisibility());
		assertEquals(View.VISIBLE, banner.nextView.getVisibility());
		new ShowAdThread(handler).run();
		assertEquals(View.VISIBLE, banner.adView.getVisibility());
	}

	@Test
	public void theFullAdSwapsToTheNextOne() {
		AdContentView ad = send(new AdInfo("Worms", 0), null);
		fullAdView.nextView = new View(host);
		fullAdView.nextView.setVisibility(View.INVISIBLE);
		fullAdView.refreshing = true;
		// The swap hides the current ad, shows nextView and clears refreshing; AdShowThread then
		// shows the current ad again.
		new AdSwapThread(fullAdView.handler).run();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertEquals(View.VISIBLE, fullAdView.nextView.getVisibility());
		assertFalse(fullAdView.refreshing);
		new AdShowThread(fullAdView.handler).run();
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void theAdsMediaIsSavedPlayedAndThenHidden() throws Exception {
		byte[] media = { 1, 2, 3 };
		send(new AdInfo("Worms", 0), media);
		File saved = folder.newFile();
		// The media bytes sent with the ad are written unchanged to the given path.
		new AdSaveThread(fullAdView.handler, saved.getPath()).run();
		assertArrayEquals(media, Files.readAllBytes(saved.toPath()));
		File played = folder.newFile();
		RelativeLayout layout = new RelativeLayout(host);
		fullAdView.setFocusable(true);
		// Loading writes the media, adds a player to the layout and keeps it as fileTask;
		// finishing playback hides the FullAdView and removes its focusability.
		new AdLoadThread(fullAdView.handler, played.getPath(), layout).run();
		assertArrayEquals(media, Files.readAllBytes(played.toPath()));
		AdFileTask task = (AdFileTask) layout.getChildAt(0);
		assertSame(task, fullAdView.fileTask);
		shadowOf(task).getOnCompletionListener().onCompletion(null);
		assertEquals(View.GONE, fullAdView.getVisibility());
		assertFalse(fullAdView.isFocusable());
		// An AdFieldSetter used directly as the listener has the same effect, here on a view with
		// no ad listener.
		FullAdView other = new FullAdView(host, null);
		other.setFocusable(true);
		AdFileTask otherTask = new AdFileTask(host, new AdFieldSetter(other), played.getPath());
		shadowOf(otherTask).getOnCompletionListener().onCompletion(null);
		assertEquals(View.GONE, other.getVisibility());
		assertFalse(other.isFocusable());
	}

	static class Base {
		private String name;
	}

	static class Derived extends Base {
	}

	@Test
	public void helpersSetFieldsAndConvert() {
		Derived derived = new Derived();
		AdFieldSetter.setField(derived, "name", "worm");
		assertEquals("worm", ((Base) derived).name);
		assertThrows(IllegalArgumentException.class, () -> AdFieldSetter.setField(derived, "none", "worm"));
		assertEquals("1,22,3", AdFileHelper.intArrayToString(new int[] { 1, 22, 3 }));
		assertArrayEquals(new int[] { 1, 22, 3 }, AdFileHelper.stringToIntArray("1,22,3"));
		assertNull(AdFileHelper.intArrayToString(new int[0]));
		assertNull(AdFileHelper.stringToIntArray(" "));
		assertTrue(AdFileHelper.isBlank(null));
		assertTrue(AdFileHelper.isBlank("  "));
		assertFalse(AdFileHelper.isBlank(" worm "));
	}
}
