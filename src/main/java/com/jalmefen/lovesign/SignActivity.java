/*
 * Shows a saved signature image, decoded from the file path passed in the launch extras, and tells
 * the user where the file was saved. Two buttons share that file through WeiboActivity. The extras
 * name, typ and imagepath are read once in onCreate: imagepath is reused by the share buttons, and
 * typ is handed back to the caller as the result when Back is pressed.
 */
package com.jalmefen.lovesign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvazo.weibo.WeiboActivity;

/**
 * 签名显示的类
 */
public class SignActivity extends FCActivity implements View.OnClickListener {

	private ImageView signImage = null;
	private Bitmap bitmap;
	private String typ;
	private String name;
	private String imagepath;
	private ImageView imageViewShearToXinLang = null;
	private ImageView imageViewShearToTengXun = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign);

		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			this.name = b.getString("name");
			// typ arrives as an int and is kept as a string, and onKeyDown converts it back to an
			// Integer for the result.
			this.typ = String.valueOf(b.getInt("typ"));
			this.imagepath = b.getString("imagepath");
		}

		this.signImage = (ImageView) this.findViewById(R.id.signImage);
		bitmap = BitmapFactory.decodeFile(imagepath);
		signImage.setImageBitmap(bitmap);

		imageViewShearToXinLang = (ImageView) this
				.findViewById(R.id.imageViewShearToXinLang);
		imageViewShearToTengXun = (ImageView) this
				.findViewById(R.id.imageViewShearToTengXun);
		imageViewShearToXinLang.setOnClickListener(this);
		imageViewShearToTengXun.setOnClickListener(this);

		Toast.makeText(SignActivity.this, "文件已保存到:" + imagepath,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// Both buttons send the same file path and differ only in weiboSelect: 1 for
		// imageViewShearToXinLang and 2 for imageViewShearToTengXun.
		switch (id) {
		case R.id.imageViewShearToXinLang:
			Intent intent = new Intent(this, WeiboActivity.class);
			intent.putExtra("shearBitmapFilePath", imagepath);
			intent.putExtra("weiboSelect", 1);
			startActivity(intent);
			break;
		case R.id.imageViewShearToTengXun:
			Intent intent2 = new Intent(this, WeiboActivity.class);
			intent2.putExtra("shearBitmapFilePath", imagepath);
			intent2.putExtra("weiboSelect", 2);
			startActivity(intent2);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event of a press is handled (repeat count 0), so holding the key
		// does not finish twice. Result code 2 carries typ back to the caller, and false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Log.d("返回键执行了吗？", "");
			Intent data = new Intent();
			// 返回数据
			data.putExtra("typ", Integer.valueOf(this.typ));
			SignActivity.this.setResult(2, data);
			SignActivity.this.finish();
		}
		return false;
	}

}
