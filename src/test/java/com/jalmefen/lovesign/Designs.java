/*
 * Helpers that drive the main screen as a user would. They mount storage and open the screen, type
 * two names and tap design, then wait for the design thread's outcome.
 */
package com.jalmefen.lovesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.juzi.main.AppConnect;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the main screen as a user does, for the tests that need designs. */
class Designs {
	/**
	 * The toast text the app shows when the server refuses; awaitDesign treats it as the end of a
	 * failed request.
	 */
	static final String REFUSED = "名字无效或网络错误,请重试";

	/** The main screen, with external storage mounted and the first-launch help taken off. */
	static MainActivity main() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Takes the first-launch help intent off the queue, so later getNextStartedActivity calls
		// see only what a test causes.
		shadowOf(main).getNextStartedActivity();
		return main;
	}

	static void typeAndDesign(MainActivity main, String name1, String name2) {
		((EditText) main.findViewById(R.id.editTextInName1)).setText(name1);
		((EditText) main.findViewById(R.id.editTextInName2)).setText(name2);
		main.findViewById(R.id.buttonDesign).performClick();
	}

	/** Waits for the design thread: the started SignActivity, or null when the request was refused. */
	static Intent awaitDesign(MainActivity main) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about 10 seconds. Each idle runs whatever the design thread
		// has posted to the main looper.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(main).getNextStartedActivity();
			if (next != null || ShadowToast.showedToast(REFUSED)) {
				return next;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the design gave no answer");
	}

	/** A paid design through the main screen; returns the intent that opens SignActivity. */
	static Intent paidDesign(MainActivity main, String name1, String name2) throws InterruptedException {
		// 20 points is exactly the cost of one design, so the balance ends where it began.
		AppConnect.getInstance(main).awardPoints(20, main);
		typeAndDesign(main, name1, name2);
		Intent sign = awaitDesign(main);
		assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
		return sign;
	}
}
