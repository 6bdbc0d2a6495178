/*
 * Robolectric tests of the history list and its picture viewer, each starting from three paid
 * designs made through a local SignServer. They cover grouping by name pair and paging through a
 * pair's pictures. They also cover sharing a picture through WeiboSelectDialog and WeiboActivity,
 * and the refusal to share a picture whose file is gone.
 */
package com.jalmefen.lovesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvazo.weibo.WeiboActivity;
import com.calvazo.weibo.WeiboSelectDialog;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.SignServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	private SignServer server;
	private MainActivity main;
	private String first;
	private String deleted;

	/** Three designs: 张三/李四 twice, the second picture then deleted, and 王五/赵六 once. */
	@Before
	public void design() throws Exception {
		server = new SignServer();
		main = Designs.main();
		first = Designs.paidDesign(main, "张三", "李四").getStringExtra("imagepath");
		deleted = Designs.paidDesign(main, "张三", "李四").getStringExtra("imagepath");
		Designs.paidDesign(main, "王五", "赵六");
		// Only the file is removed and its database row stays, so the viewer still lists that
		// picture.
		assertTrue(new File(deleted).delete());
	}

	@After
	public void stopServer() {
		// Stops the server so that port 8888 is free for the next test's setup.
		server.stop();
	}

	private HistoryActivity openHistory() {
		main.findViewById(R.id.imageViewhistory).performClick();
		// The history icon only starts HistoryActivity, so the test builds that activity from the
		// started intent.
		return Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Taps the row: the list opens the viewer and closes. */
	private static Intent tapRow(HistoryActivity history, int row) {
		shadowOf((ListView) history.findViewById(R.id.historylistView)).performItemClick(row);
		// A row tap must also finish the list, which is checked before the started intent is
		// taken.
		assertTrue(history.isFinishing());
		return shadowOf(history).getNextStartedActivity();
	}

	@Test
	public void historyListsEachNamePairOnce() {
		HistoryActivity history = openHistory();
		ListView list = (ListView) history.findViewById(R.id.historylistView);
		// Three designs give only two rows, because the repeated 张三/李四 pair shows once. Rows keep
		// the order in which the pairs were first designed.
		assertEquals(2, list.getAdapter().getCount());
		String[][] pairs = { { "张三", "李四" }, { "王五", "赵六" } };
		for (int row = 0; row < 2; row++) {
			TextView name1 = (TextView) list.getChildAt(row).findViewById(R.id.textViewHistoryListItem1);
			TextView name2 = (TextView) list.getChildAt(row).findViewById(R.id.textViewHistoryListItem2);
			assertEquals(pairs[row][0], name1.getText().toString());
			assertEquals(pairs[row][1], name2.getText().toString());
		}
		Intent show = tapRow(history, 1);
		assertEquals(HistoryShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("王五", show.getStringExtra("name1"));
		assertEquals("赵六", show.getStringExtra("name2"));
	}

	@Test
	public void viewerPagesAndSharesThePairsPictures() {
		HistoryShowActivity viewer = Robolectric.buildActivity(HistoryShowActivity.class, tapRow(openHistory(), 0)).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.vPager);
		TextView counter = (TextView) viewer.findViewById(R.id.textViewHistory1);
		ProgressBar progress = (ProgressBar) viewer.findViewById(R.id.progressBarHistory1);
		// Row 0 is 张三/李四, whose two pictures make two pages, so the counter starts at 1/2.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("1/2", counter.getText().toString());
		ImageView saved = (ImageView) pager.getChildAt(0);
		ImageView gone = (ImageView) pager.getChildAt(1);
		// SignServer draws pictures 320 wide. The page of the deleted file shows a 200-wide
		// replacement image instead.
		assertEquals(320, ((BitmapDrawable) saved.getDrawable()).getBitmap().getWidth());
		assertEquals(200, ((BitmapDrawable) gone.getDrawable()).getBitmap().getWidth()); // deletefromSD.png

		saved.performClick();
		WeiboSelectDialog dialog = (WeiboSelectDialog) ShadowDialog.getLatestDialog();
		// Choosing TengXun must start WeiboActivity with the first picture's path and platform 2.
		// The send then succeeds because that file still exists.
		dialog.findViewById(R.id.imageButtonTengXun).performClick();
		Intent share = shadowOf(viewer).getNextStartedActivity();
		assertEquals(WeiboActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(first, share.getStringExtra("shearBitmapFilePath"));
		assertEquals(2, share.getIntExtra("weiboSelect", 0));
		WeiboActivity weibo = Robolectric.buildActivity(WeiboActivity.class, share).setup().get();
		weibo.findViewById(R.id.bottombar1).performClick();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		pager.setCurrentItem(1);
		assertEquals("2/2", counter.getText().toString());
		// With two pages, the second page puts the bar at its end, 100.
		assertEquals(100, progress.getProgress());
		gone.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imageButtonXinLang).performClick();
		// Idles the main looper so anything the choice posted has run before the test checks that
		// nothing started.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(viewer).getNextStartedActivity());
		assertEquals("文件已从内存卡删除，请选择其他图片。", ShadowToast.getTextOfLatestToast());
		// The dialog captured after the first share must be closed by now.
		assertFalse(dialog.isShowing());
	}
}
