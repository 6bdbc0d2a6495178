/*
 * Previews a saved picture and posts it to the platform chosen earlier. onCreate reads the path
 * and the platform number from the launching intent and fills the preview and the title. The send
 * button hands both, with the app name as the text, to WeiboService.send and toasts the result.
 * The back arrow only closes the screen.
 */
package com.calvazo.weibo;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmefen.lovesign.FCActivity;
import com.jalmefen.lovesign.R;

import stub.WeiboService;

/**
 * 把签名图片分享到所选的微博：shearBitmapFilePath 为图片路径，weiboSelect 1 为新浪，2 为腾讯
 */
public class WeiboActivity extends FCActivity implements View.OnClickListener {
	private String shearBitmapFilePath;
	private int weiboSelect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo);
		shearBitmapFilePath = getIntent().getStringExtra("shearBitmapFilePath");
		// A missing extra falls back to 1, so the title then reads 新浪微博.
		weiboSelect = getIntent().getIntExtra("weiboSelect", 1);

		ImageView content = (ImageView) findViewById(R.id.shearImageViewContent);
		// decodeFile gives null for a missing or unreadable file, which leaves the preview empty.
		content.setImageBitmap(BitmapFactory.decodeFile(shearBitmapFilePath));
		TextView shearTextView = (TextView) findViewById(R.id.shearTextView);
		// Any number other than 1 is shown as 腾讯微博.
		shearTextView.setText(getString(R.string.fenxiangdao) + (weiboSelect == 1 ? "新浪微博" : "腾讯微博"));

		findViewById(R.id.weibobackImageView).setOnClickListener(this);
		findViewById(R.id.bottombar1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weibobackImageView:
			finish();
			break;
		case R.id.bottombar1:
			boolean sent = WeiboService.send(weiboSelect, getString(R.string.app_name), shearBitmapFilePath);
			Toast.makeText(this, sent ? R.string.send_sucess : R.string.send_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
