/*
 * Robolectric tests of the design flow on the main screen. Points are checked and spent and the
 * names are validated. The request goes to a local SignServer, and the returned picture is saved,
 * recorded in the database and opened in SignActivity. Tests without a SignServer cover the
 * refusal paths. The last test follows the style back from SignActivity to the moon animation.
 */
package com.jalmefen.lovesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.calvazo.database.Database;
import com.calvazo.util.NetWork;
import com.jalmefen.CUtil;
import com.juzi.main.AppConnect;

import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.SignServer;

@RunWith(RobolectricTestRunner.class)
public class DesignTest {
	private SignServer server;

	/**
	 * Some tests never start a server, so server can still be null here. Stopping it frees port
	 * 8888 for the next test.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** The style, the picture's background from bgType and the row's designtype of one design. */
	private void assertDesigned(MainActivity main, Intent sign, int style) throws Exception {
		File picture = new File(sign.getStringExtra("imagepath"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "loveSign/datafile"), picture.getParentFile());
		// SignServer fills the whole picture with the bgType colour before drawing name blocks
		// from x=20, so pixel (0,0) shows the background. Style 1 to 4 matches BACKGROUNDS[style -
		// 1], which is bgType style + 8. The & 0xffffff drops the alpha byte that getRGB includes.
		assertEquals(SignServer.BACKGROUNDS[style - 1], ImageIO.read(picture).getRGB(0, 0) & 0xffffff);
		assertEquals(style, sign.getIntExtra("typ", 0));
		Database db = new Database(main);
		Cursor row = db.getReadableDatabase()
				.rawQuery("select designtype from designs where imagesrc = ?", new String[] { picture.getPath() });
		assertTrue(row.moveToFirst());
		assertEquals(String.valueOf(style), row.getString(0));
		row.close();
		db.Close();
	}

	@Test
	public void paidDesignSavesAndOpensTheSignature() throws Exception {
		server = new SignServer();
		MainActivity main = Designs.main();
		// 25 points against a cost of 20 leaves 5, which both the toast and the final balance
		// check confirm.
		AppConnect.getInstance(main).awardPoints(25, main);
		main.findViewById(R.id.imageViewMoonStr2).performClick(); // style 2
		Designs.typeAndDesign(main, "张三", "李四");
		assertEquals(Animation.INFINITE, main.imageViewMoon.getAnimation().getRepeatCount());
		assertTrue(ShadowToast.showedToast("消费成功，您剩余5个积分"));
		Intent sign = Designs.awaitDesign(main);
		assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
		assertDesigned(main, sign, 2);
		assertEquals(Collections.singletonList(sign.getStringExtra("imagepath")),
				new Database(main).onSelectImagesByName("张三", "李四"));
		assertEquals("5", AppConnect.getInstance(main).getPoints(main));
	}

	/**
	 * Five taps. Tap n must turn the moon from (n-1)%4*90 to 90 degrees more, so tap 4 goes from
	 * 270 to 360 and tap 5 starts again at 0. The style follows the taps: taps 1 to 3 give styles
	 * 2, 3 and 4, tap 4 wraps to 1 and tap 5 gives 2. Each of these is checked through a real
	 * design.
	 */
	@Test
	public void eachStyleTapTurnsTheMoonAndWrapsAfterFour() throws Exception {
		server = new SignServer();
		MainActivity main = Designs.main();
		for (int tap = 1; tap <= 5; tap++) {
			main.findViewById(R.id.imageViewMoonStr2).performClick();
			Animation turn = main.imageViewMoon.getAnimation();
			// The rotation's private fields are read by reflection, because RotateAnimation has no
			// public getter for its angles.
			float from = ReflectionHelpers.getField(turn, "mFromDegrees");
			float to = ReflectionHelpers.getField(turn, "mToDegrees");
			assertEquals((tap - 1) % 4 * 90, from, 0);
			assertEquals(from + 90, to, 0);
			if (tap == 4) { // styles 2, 3, 4, then back to 1
				assertDesigned(main, Designs.paidDesign(main, "王小明", "赵丽"), 1);
			}
		}
		assertDesigned(main, Designs.paidDesign(main, "王小明", "赵丽"), 2);
	}

	/**
	 * With a balance of 0 and no server, a design shows the offer dialog and a toast naming the
	 * cost of 20 points. It starts no animation and stores nothing.
	 */
	@Test
	public void unpaidDesignShowsOffersAndRequestsNothing() {
		MainActivity main = Designs.main();
		Designs.typeAndDesign(main, "张三", "李四");
		assertEquals("免费获取积分", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("本次签名需要20个积分，您只有0个积分，请您免费获取积分", ShadowToast.getTextOfLatestToast());
		assertNull(main.imageViewMoon.getAnimation());
		assertTrue(new Database(main).onSelectAllNames().isEmpty());
	}

	@Test
	public void wrongNamesOrNoNetworkDesignNothing() {
		MainActivity main = Designs.main();
		AppConnect.getInstance(main).awardPoints(20, main);
		// Each case breaks one rule: an empty first name, a one-character name, a five-character
		// name, Latin letters and a digit. Each expects the toast for the rule it breaks.
		String[][] cases = { { "", "李四", "请输入姓名" }, { "张", "李四", "名字长度为2-4个汉字" },
				{ "张三", "欧阳李四五", "名字长度为2-4个汉字" }, { "张三", "Li", "名字为中文" }, { "张3", "李四", "名字为中文" } };
		for (String[] c : cases) {
			Designs.typeAndDesign(main, c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// Without an active network, Utils.isNetworkAvailable gives false. The unchanged balance
		// of 20 and the missing animation show that no design started.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Designs.typeAndDesign(main, "张三", "李四");
		assertEquals("20", AppConnect.getInstance(main).getPoints(main));
		assertNull(main.imageViewMoon.getAnimation());
	}

	/**
	 * No server is started, so the request fails. awaitDesign returns null once the refusal toast
	 * appears, the animation is cleared and no names are saved.
	 */
	@Test
	public void unreachableServerRestoresTheMoon() throws Exception {
		MainActivity main = Designs.main();
		AppConnect.getInstance(main).awardPoints(20, main);
		Designs.typeAndDesign(main, "张三", "李四");
		assertNotNull(main.imageViewMoon.getAnimation());
		assertNull(Designs.awaitDesign(main));
		assertNull(main.imageViewMoon.getAnimation());
		assertTrue(new Database(main).onSelectAllNames().isEmpty());
	}

	/**
	 * Talks to the server through NetWork directly. key=0 can never equal a 32-digit MD5 key, so
	 * the server refuses and NetWork returns its error text. The same URL with CUtil.getKey of
	 * both names joined yields a picture URL instead.
	 */
	@Test
	public void refusedRequestGivesNoPicturePath() throws Exception {
		server = new SignServer();
		NetWork network = new NetWork();
		String badKey = network.ip_sign + "nm1=%E5%BC%A0%E4%B8%89&nm2=%E6%9D%8E%E5%9B%9B&bgType=9&key=0";
		assertEquals("该字无效或网络连接错误……", network.getServerImagePath(badKey));
		String picture = network.getServerImagePath(badKey.replace("key=0", "key=" + new CUtil().getKey("张三李四")));
		assertTrue(picture.startsWith("http://"));
		assertNull(network.getServerImagePath(picture)); // a PNG where the XML reply belongs
	}

	/**
	 * Opens SignActivity with the design's intent; it shows the picture and toasts where the file
	 * was saved. Back finishes it with result code 2 and typ 2, the style. When that result
	 * reaches main, the endless turn must stop while the same animation object stays in place.
	 */
	@Test
	public void signatureScreenShowsThePictureAndReturnsTheStyle() throws Exception {
		server = new SignServer();
		MainActivity main = Designs.main();
		main.findViewById(R.id.imageViewMoonStr2).performClick(); // style 2
		Animation turn = main.imageViewMoon.getAnimation();
		Intent intent = Designs.paidDesign(main, "张三", "李四");
		String path = intent.getStringExtra("imagepath");
		SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
		assertNotNull(((BitmapDrawable) ((ImageView) sign.findViewById(R.id.signImage)).getDrawable()).getBitmap());
		assertEquals("文件已保存到:" + path, ShadowToast.getTextOfLatestToast());

		sign.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(sign.isFinishing());
		assertEquals(2, shadowOf(sign).getResultCode());
		Intent result = shadowOf(sign).getResultIntent();
		assertEquals(2, result.getIntExtra("typ", 0));
		// receiveResult hands the result to main as if SignActivity had returned it for that
		// request.
		shadowOf(main).receiveResult(intent, 2, result);
		assertFalse(main.imageViewMoon.getAnimation().getRepeatCount() == Animation.INFINITE);
		assertEquals(turn, main.imageViewMoon.getAnimation());
	}
}
