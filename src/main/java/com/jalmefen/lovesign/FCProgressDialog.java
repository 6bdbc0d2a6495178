/*
 * Bare wait dialog with no title bar that shows only the spinner layout.
 */
package com.jalmefen.lovesign;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 等待对话框，只显示一个转动的进度条
 */
public class FCProgressDialog extends Dialog {
	public FCProgressDialog(Context context) {
		super(context);
		// This must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fcprogress_dialog);
	}
}
