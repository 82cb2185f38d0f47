/*
 * Runs the game's launch under Robolectric. It builds and resumes the main activity, then drains
 * the main looper so that queued answers arrive. Finally it prints the classes of the content
 * views and the latest alert dialog's title, message and three buttons. It asserts nothing; the
 * output is meant to be read.
 */
package com.torvono.DeathWorm;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the game as the phone would, and prints what its screen holds. Run: mvn -B test -Dtest=GameStart */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		DeathWorm game = Robolectric.buildActivity(DeathWorm.class).setup().get();
		// Idling runs the answers posted to the main looper, so the dialog they raise exists
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = game.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			System.out.println("view: " + content.getChildAt(i).getClass().getName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + shadowOf(dialog).getTitle() + (dialog.isShowing() ? "" : " (closed)"));
		System.out.println("message: " + shadowOf(dialog).getMessage());
		for (int button : new int[] { AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE })
			System.out.println("button: " + dialog.getButton(button).getText());
	}
}
