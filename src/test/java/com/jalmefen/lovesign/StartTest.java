/*
 * Robolectric tests of launching: the splash delay, the first-launch help that a file in the app's
 * files folder turns off, the sample pages behind the boat, and the exit question on back. App
 * state starts fresh in each test, so the first MainActivity of a test opens the help.
 */
package com.jalmefen.lovesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchOpensMainAfterFourSeconds() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
		// Right after creation nothing has started. idleFor then advances the looper clock past
		// the delay and runs the start.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// A second splash is left with back and destroyed before its 4 seconds pass, so its
		// delayed start must not happen.
		ActivityController<SplashScreenActivity> left = Robolectric.buildActivity(SplashScreenActivity.class).create();
		left.get().onBackPressed();
		left.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void firstLaunchShowsHelpUntilItIsClosed() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		// The expected progress fits page * 100 / (count - 1) in whole numbers: 0, 50 and 100 for
		// three pages, and 0, 33, 66 and 100 for four, where 200 / 3 gives 66.
		assertPages(help, 3, new String[] { "样例浏览", "选择设计风格", "查看历史" }, new int[] { 0, 50, 100 });

		help.findViewById(R.id.buttonHelpCancle).performClick();
		assertTrue(help.isFinishing());
		// Closing the help writes help.txt, and after that the next MainActivity starts no help
		// screen.
		assertTrue(new File(help.getFilesDir(), "help.txt").exists());
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void boatOpensTheFourSamples() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main).getNextStartedActivity(); // the first-launch help
		main.findViewById(R.id.imageViewBoat).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SampleActivity.class.getName(), intent.getComponent().getClassName());
		SampleActivity samples = Robolectric.buildActivity(SampleActivity.class, intent).setup().get();
		assertPages(samples, 4, new String[] { "天生一对", "真爱相随", "深情演绎", "爱情宣言" }, new int[] { 0, 33, 66, 100 });
	}

	/** Visits every page and back to the first: the title, the progress and "n/count" follow. */
	private static void assertPages(Activity activity, int count, String[] titles, int[] progress) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		assertEquals(count, pager.getAdapter().getCount());
		// Step 0 checks the first page as opened. Steps 1 to count move forward, and the last step
		// wraps to page 0, so returning to the start is checked too.
		for (int step = 0; step <= count; step++) {
			int page = step % count;
			if (step > 0) {
				pager.setCurrentItem(page);
			}
			assertEquals(titles[page], ((TextView) activity.findViewById(R.id.textViewSimple)).getText().toString());
			assertEquals(progress[page], ((ProgressBar) activity.findViewById(R.id.progressBarHistory1)).getProgress());
			assertEquals((page + 1) + "/" + count, ((TextView) activity.findViewById(R.id.textViewHistory1)).getText().toString());
		}
	}

	@Test
	public void backAsksBeforeExit() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出情侣签名？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idles so the button's click handling has run before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
