/*
 * Fades the second moon image in from 0.1 to full opacity over 4000 ms, and after the same 4000 ms
 * switches to MainActivity and closes itself. The fade and the delayed switch start together in
 * onCreate, so the switch lands as the fade ends.
 */
package com.jalmefen.lovesign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class SplashScreenActivity extends FCActivity {

	private ImageView imageSplashMoon2 = null;
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		imageSplashMoon2 = (ImageView) findViewById(R.id.imageSplashMoon2);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);// 创建动画对象
		alphaAnimation.setFillAfter(true);// 图片停留在最后
		alphaAnimation.setDuration(4000);// 几秒钟播完
		imageSplashMoon2.startAnimation(alphaAnimation);

		handler = new Handler();
		handler.postDelayed(new splashhandler(), 4000);// 4000毫秒后跳转到主画面
	}

	/**
	 * Leaving the splash before the switch drops the pending switch with it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Finishing after startActivity takes the splash off the back stack, so Back from the main
	 * screen does not return here.
	 */
	public class splashhandler implements Runnable {
		@Override
		public void run() {
			Intent intent = new Intent();
			intent.setClass(SplashScreenActivity.this, MainActivity.class);
			SplashScreenActivity.this.startActivity(intent);
			SplashScreenActivity.this.finish();
		}
	}

}
