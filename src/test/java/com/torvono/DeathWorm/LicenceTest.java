/*
 * Tests the licence gate at the game's start. The check runs while a progress dialog shows, and
 * its answer arrives later on the main looper as a refusal that blocks the game behind a dialog
 * with buy, quit and retry buttons. The tests deliver that answer by idling the looper, press the
 * dialog's buttons, call the stored callback through reflection, and destroy the activity while an
 * answer is still queued.
 */
package com.torvono.DeathWorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.a.a.d.c;
import com.bringmore.DeathWorm_noadser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * True only while the latest dialog is a showing ProgressDialog, which these tests take to
	 * mean a check is in progress.
	 */
	private static boolean checking() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof ProgressDialog && dialog.isShowing();
	}

	/**
	 * setup creates, starts and resumes the activity; idling then delivers the queued refusal, so
	 * the returned game is blocked behind the dialog.
	 */
	private static DeathWorm refused() {
		DeathWorm game = Robolectric.buildActivity(DeathWorm.class).setup().get();
		idle();
		return game;
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
	}

	@Test
	public void startChecksAndTheRefusalBlocksTheGameBehindTheUnlicensedDialog() {
		// Only create runs here, so the answer stays queued and the check is still showing for the
		// first asserts.
		DeathWorm game = Robolectric.buildActivity(DeathWorm.class).create().get();
		assertTrue(checking());
		assertFalse(game.blocked);
		idle();
		assertTrue(game.blocked);
		assertFalse(checking());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(game.getString(R.string.unlicensed_dialog_title), shadowOf(alert).getTitle());
		assertEquals(game.getString(R.string.unlicensed_dialog_body), shadowOf(alert).getMessage());
		assertEquals(game.getString(R.string.buy_button), alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		assertEquals(game.getString(R.string.quit_button), alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals(game.getString(R.string.retry_button), alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Back is sent as a down then an up, as a real key press would be; the dialog must stay
		// and the game keep running.
		alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(alert.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void retryChecksAgain() {
		refused();
		click(AlertDialog.BUTTON_POSITIVE);
		// A single task runs instead of a full idle, so the new check can be seen before its
		// answer arrives.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(checking());
		idle();
		assertFalse(checking());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void buyOpensTheMarketPageAndQuitCloses() {
		DeathWorm game = refused();
		click(AlertDialog.BUTTON_NEUTRAL);
		idle();
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://market.android.com/details?id=com.bringmore.DeathWorm_noadser", market.getDataString());
		assertTrue(game.isFinishing());
		DeathWorm quitter = refused();
		click(AlertDialog.BUTTON_NEGATIVE);
		idle();
		assertTrue(quitter.isFinishing());
	}

	@Test
	public void allowUnblocksAndErrorChangesNothing() throws Exception {
		DeathWorm game = refused();
		// The callback field is private, so reflection reads it to deliver the other two answers
		// directly.
		java.lang.reflect.Field field = DeathWorm.class.getDeclaredField("licenseCallback");
		field.setAccessible(true);
		c callback = (c) field.get(game);
		callback.c();
		idle();
		assertTrue(game.blocked);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		callback.a();
		idle();
		assertFalse(game.blocked);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void destroyDropsTheAnswerOnItsWay() {
		ActivityController<DeathWorm> controller = Robolectric.buildActivity(DeathWorm.class).create();
		controller.destroy();
		idle();
		// Only the progress dialog was ever shown, because destroying the activity drops the
		// queued refusal before it can raise the unlicensed dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
