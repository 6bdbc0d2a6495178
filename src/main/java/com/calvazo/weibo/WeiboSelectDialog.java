/*
 * Dialog with one button per weibo platform. A tap on either button reports 1 or 2 to the listener
 * given at construction.
 */
package com.calvazo.weibo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calvazo.interfaces.WeiboSelectListener;
import com.jalmefen.lovesign.R;

/**
 * 选择分享到的微博平台
 */
public class WeiboSelectDialog extends Dialog implements View.OnClickListener {
	private WeiboSelectListener listener;

	public WeiboSelectDialog(Context context, int theme, WeiboSelectListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.dialog_weiboselect);
		findViewById(R.id.imageButtonXinLang).setOnClickListener(this);
		findViewById(R.id.imageButtonTengXun).setOnClickListener(this);
	}

	/**
	 * The dialog does not dismiss itself here, and any id other than the XinLang button counts as
	 * 2.
	 */
	@Override
	public void onClick(View v) {
		// 1 is XinLang and 2 is TengXun, as SignActivity numbers them.
		listener.refreshActivity(v.getId() == R.id.imageButtonXinLang ? 1 : 2);
	}
}
