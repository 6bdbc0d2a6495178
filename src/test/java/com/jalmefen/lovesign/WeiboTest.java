/*
 * Robolectric tests of sharing from the signature screen. Each test makes one paid design through
 * a local SignServer, opens SignActivity on it, then follows a share button into WeiboActivity.
 * Posts are checked through WeiboService.POSTS, whose entries hold the platform, the app name and
 * the path, separated by spaces.
 */
package com.jalmefen.lovesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvazo.weibo.WeiboActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.SignServer;
import stub.WeiboService;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
	private SignServer server;
	private SignActivity sign;
	private String picture;

	@Before
	public void design() throws Exception {
		server = new SignServer();
		Intent intent = Designs.paidDesign(Designs.main(), "张三", "李四");
		picture = intent.getStringExtra("imagepath");
		sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Taps a share button on the signature screen and builds the WeiboActivity it started.
	 */
	private WeiboActivity share(int button) {
		sign.findViewById(button).performClick();
		return Robolectric.buildActivity(WeiboActivity.class, shadowOf(sign).getNextStartedActivity()).setup().get();
	}

	@Test
	public void eachShareButtonSendsThePictureToItsWeibo() {
		// Index i is platform i + 1, so XinLang posts as 1 and TengXun as 2. POSTS is static and
		// is never cleared here, so entries from earlier shares stay in it.
		int[] buttons = { R.id.imageViewShearToXinLang, R.id.imageViewShearToTengXun };
		String[] names = { "分享到新浪微博", "分享到腾讯微博" };
		for (int i = 0; i < 2; i++) {
			WeiboActivity weibo = share(buttons[i]);
			assertEquals(names[i], ((TextView) weibo.findViewById(R.id.shearTextView)).getText().toString());
			assertNotNull(((BitmapDrawable) ((ImageView) weibo.findViewById(R.id.shearImageViewContent)).getDrawable()).getBitmap());
			weibo.findViewById(R.id.bottombar1).performClick();
			assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
			assertTrue(WeiboService.POSTS.contains((i + 1) + " 情侣签名 " + picture));

			// Sending leaves the screen open, and only the back arrow closes it.
			assertFalse(weibo.isFinishing());
			weibo.findViewById(R.id.weibobackImageView).performClick();
			assertTrue(weibo.isFinishing());
		}
	}

	@Test
	public void pictureGoneBeforeSendingFails() {
		WeiboActivity weibo = share(R.id.imageViewShearToXinLang);
		// The file is deleted after the screen has loaded its preview, so only the send finds it
		// missing and fails.
		assertTrue(new File(picture).delete());
		weibo.findViewById(R.id.bottombar1).performClick();
		assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
	}
}
