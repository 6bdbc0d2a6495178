/*
 * Base activity for the app's screens: it asks for a window without a title bar before each
 * subclass calls setContentView.
 */
package com.jalmefen.lovesign;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class FCActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		//隐藏窗口的标题栏  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
