/*
 * Main screen where the user enters two names, picks a style number and hands both to
 * DesignProcess.designWithPay. It also links to the history and sample screens and, on first run,
 * to the help tutorial. typ holds the current style, which taps on imageViewMoonStr2 cycle from 1
 * to 4; each tap also turns imageViewMoon a quarter turn. startAngle carries the rotation from one
 * tap to the next, so each animation begins where the last one stopped. restoreMoon and
 * playAnimation are public and swap the moon's animation, dialog 1 is a progress dialog that
 * cannot be cancelled, and the back key asks for confirmation before the activity finishes.
 */
package com.jalmefen.lovesign;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvazo.util.DesignProcess;
import com.calvazo.util.Utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MainActivity extends FCActivity implements View.OnClickListener
{
	private int[] simpleImages = null;// 样例图像
	private int[] simpleStr = null;// 样例名字
	private ImageView history = null;//历史
	private ImageButton designButton = null;// 设计按钮
	private EditText inName1 = null;// 第一个编辑框中的内容
	private EditText inName2 = null;// 第二个编辑框中的内容
	
	private ImageView imageViewMoonStr1 = null;// 设计风格标志，分左右两个旋转
	private ImageView imageViewMoonStr2 = null;
	
	public ImageView imageViewMoon = null;// 根据风格标志上的值显示相应的图像
	private Animation oldAnimation;//记录旧的动画
	private Bitmap moonImage = null;
	private Bitmap resizedBitmap = null;
	private float startAngle = 0;
	private int typ = 1;
	/**
	 * When this is not 1, the next style tap resets it to 1 instead of advancing typ; the moon
	 * still rotates.
	 */
	private int ifreturnInt = 1;
	private ImageView imageViewBoat =null;
	/**
	 * 主界面入口
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initMainActivity();
		help();
	}
	/**
	 * 首次进入软件时显示帮助信息
	 */
	private void help() 
	{
		// Reads up to 10 bytes of help.txt. A missing file or the content "a" opens HelpActivity,
		// and HelpActivity writes "b" when it is closed, so later launches skip the tutorial.
		try 
		{
			FileInputStream in = this.openFileInput("help.txt");
			byte[] buffer = new byte[10]; 
			try 
			{
				in.read(buffer, 0, 10);
				in.close();
			} catch (IOException e) 
			{
				e.printStackTrace();
			} 
			// Bytes that were not read stay zero, and trim strips those '\0' characters, so a file
			// holding "b" becomes "b" rather than "b" followed by nine nulls.
			String s1 = new String(buffer);
			s1 = s1.trim();
			if(s1.equals("a"))
			{
				Intent intent = new Intent(this,HelpActivity.class);
				startActivity(intent);
			}
		} 
		catch (FileNotFoundException e) 
		{
			Intent intent = new Intent(this,HelpActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * 初始化主界面
	 */
	private void initMainActivity()
	{
		moonImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.moon); // 获取资源图片

		imageViewMoonStr2 = (ImageView) this
				.findViewById(R.id.imageViewMoonStr2);
		imageViewMoonStr2.setOnClickListener(this);
		imageViewMoon = (ImageView) this.findViewById(R.id.imageViewMoon);
		imageViewMoon.setOnClickListener(this);
		designButton = (ImageButton) this.findViewById(R.id.buttonDesign);
		designButton.setOnClickListener(this);
		inName1 = (EditText) this.findViewById(R.id.editTextInName1);
		inName2 = (EditText) this.findViewById(R.id.editTextInName2);
		history = (ImageView) this.findViewById(R.id.imageViewhistory);
		history.setOnClickListener(this);
		imageViewBoat = (ImageView) this.findViewById(R.id.imageViewBoat);
		imageViewBoat.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		switch (id) 
		{
			case R.id.imageViewhistory: // 历史按钮,跳转历史界面
			{
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, HistoryActivity.class);
				startActivity(intent);
			}
			break;
			case R.id.buttonDesign: // 设计风格
			{
				String name1 = inName1.getText().toString();
				String name2 = inName2.getText().toString();
				Log.d("用户输入的姓名：", name1 + "&&" + name2);
				Log.d("用户选择的类型：", "" + typ);
				// The checks run in order: both names non-empty, each 2 to 4 characters long, both
				// Chinese, then the network. The first check that fails shows its toast, and break
				// leaves the switch; for example, a one-character name like "王" stops at the
				// length check.
				if (!"".equals(name1) && !"".equals(name2)) 
				{
					if(name1.length() < 2 || name1.length() > 4 || name2.length() < 2 || name2.length() > 4)
					{
						Toast.makeText(MainActivity.this, "名字长度为2-4个汉字", Toast.LENGTH_SHORT).show();
						break;
					}
					if (!(Utils.isChinese(name1) && Utils.isChinese(name2))) // 姓名须为中文
					{
						Toast.makeText(MainActivity.this, "名字为中文", Toast.LENGTH_SHORT).show();
						break;
					}
					// designWithPay runs only when a network is available; otherwise this branch
					// shows nothing of its own.
					if (Utils.isNetworkAvailable(this)) 
					{
						DesignProcess dp = new DesignProcess(this);
						dp.designWithPay(name1, name2, String.valueOf(typ));
					}
				} 
				else 
				{
					Toast.makeText(MainActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
				}
			}
			break;
			case R.id.imageViewBoat:
				{
					Intent intent = new Intent(this,SampleActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.imageViewMoonStr2: // 替换图片，切换山川映射的种类---选择多种风格
			{
				// Advances the style in a cycle: 1→2→3→4→1.
				if(ifreturnInt == 1)
				{
					if(typ == 4)
					{
						typ = 1;
					}
					else 
					{
						typ++;
					}
				}
				else
				{
					ifreturnInt=1;
				}
				// Each tap rotates 90 degrees from the last resting angle, and setFillAfter keeps
				// the view there: taps go 0→90, 90→180, 180→270, 270→360.
				float rotateAngle = 90;
				RotateAnimation rotateAnimation = new RotateAnimation(
						startAngle, startAngle + rotateAngle,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(1000); // 动画持续时间1000ms
				rotateAnimation.setAnimationListener(new MyAnimationListner());
				rotateAnimation.setFillAfter(true);
				imageViewMoon.startAnimation(rotateAnimation);
				
				startAngle += rotateAngle;
				// At 360 the angle is reset to 0, which is the same orientation, so the next tap
				// starts 0→90 without a visible jump. The exact float comparison holds because
				// adding 90 to multiples of 90 is exact.
				if (startAngle == 360) 
				{
					startAngle = 0;
				}
			}
			break;
		}
	}
	
	public class MyAnimationListner implements Animation.AnimationListener 
	{

		@Override
		public void onAnimationEnd(Animation animation) 
		{
		}

		@Override
		public void onAnimationRepeat(Animation animation) 
		{
		}

		@Override
		public void onAnimationStart(Animation animation) 
		{
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		FCProgressDialog dl = null;
		switch (id) 
		{
			case 1:
				dl = new FCProgressDialog(this);
				dl.setCancelable(false);
				break;
		}
		return dl;
	}
	
	/**
	 * Returns 0 for every input, so any animation using it stays at its start value.
	 */
	public class MyInterpolator implements Interpolator 
	{
		@Override
		public float getInterpolation(float input) 
		{
			return 0.0f;
		}
	}
	
	/**
	 * Clears the current animation, sets the style, and restarts the animation that playAnimation
	 * saved, if there is one.
	 */
	public void restoreMoon(int type) 
	{
		imageViewMoon.clearAnimation();
		typ = type;
		if (oldAnimation != null) 
		{
			imageViewMoon.startAnimation(oldAnimation);
		}
	}
	
	/**
	 * 风格选择界面返回后的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) 
		{
		    case 2://风格选择
			{
				// If the returned intent carries no extras, typ keeps its current value before
				// restoreMoon is called.
				Bundle b = data.getExtras();  //data为回传的Intent
				if (b != null) 
				{
					typ = b.getInt("typ");
				}
				restoreMoon(typ);
			}
			break;
		}
	}
	/**
	 * 月亮图像无限循环旋转
	 */
	public void playAnimation() 
	{
		// Saves the current animation before replacing it, so restoreMoon can bring it back.
		oldAnimation = imageViewMoon.getAnimation();
		float rotateAngle = 360;
		RotateAnimation rotateAnimation = new RotateAnimation(
				startAngle,
				startAngle + rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// One full turn every 3000 ms at a steady speed, repeating from the start with no end.
		rotateAnimation.setDuration(3000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		imageViewMoon.startAnimation(rotateAnimation);
	}

	/**
	 * 点击返回键弹出对话框，确定是否退出
	 * 点击退出--->结束Activity；点击取消---->取消对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Returning true consumes the back key, so the activity stays open until the user taps
		// "退出"; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			new AlertDialog.Builder(this)// Param is Context
			.setTitle("确定退出情侣签名？")// Dialog's Title
			.setNeutralButton("取消", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// do nothing()
				}
			})
			.setPositiveButton("退出", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					MainActivity.this.finish(); // 退出Activity
				}
			}).show();
		} 
		else 
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
