/*
 * Runs a signature design from the screen: an optional points check, a background download, a log
 * entry and a switch to the result screen. design starts a worker thread that asks NetWork for the
 * image, records success in Database and posts message 1 (with the path) or 2 to MyHandler.
 * MyHandler runs on the thread that built this object and either opens SignActivity or restores
 * the MainActivity view. The Context must be a MainActivity, because both designWithPay and the
 * handler cast it.
 */
package com.calvazo.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.calvazo.database.Database;
import com.juzi.main.AppConnect;
import com.jalmefen.CUtil;
import com.jalmefen.lovesign.MainActivity;
import com.jalmefen.lovesign.SignActivity;

import java.io.File;

/**
 * 页面主要进行的操作类
 *
 */
public class DesignProcess{
	private Database db;
	private Context c;
	public Handler handler;
	private String ip=new CUtil().getIP();
	/**
	 * 为什么要进行签名链接的分割，因为后面的url地址是跟签名的文字组合的，所以要分割成两部分
	 */
	private String ip_sign="http://"+ip+"/port/qm1.0.asp?us=android&pa=YOUR_PASSWORD&";
	private NetWork network=new NetWork();
	private File signfile=null;
	private String imagefilepath=null;
	
	public DesignProcess(Context c){
		this.c=c;
		db=new Database(c);
		// Handler() binds to the Looper of the constructing thread, so the object must be created
		// on the UI thread for the handler to touch views.
		handler=new MyHandler();
	}
	
	public File design(final String name1,final String name2,final String typ){
		Thread t=new Thread(){
			public void run() {
				super.run();
				// Blocking network and file work stays on this worker thread; only the Message
				// crosses to the handler.
				signfile=network.getImgFromServer(name1, name2, typ);
				if(signfile==null){
					Message msg=new Message();
					msg.what=2;
					Bundle data=new Bundle();
					// typ must be a decimal string; otherwise Integer.valueOf throws here on the
					// worker thread.
					data.putInt("typ",Integer.valueOf(typ));
					msg.setData(data);
					handler.sendMessage(msg);
				}else{
					db.onInsertDesignRecord(name1, name2, typ, signfile.getAbsolutePath());
					// The connection is closed right after the single insert.
					db.Close();
					Message msg=new Message();
					msg.what=1;
					Bundle data=new Bundle();
					data.putString("imagefilepath",signfile.getAbsolutePath());
					data.putInt("typ", Integer.valueOf(typ));
					msg.setData(data);
					handler.sendMessage(msg);
				}
			}
		};
		t.start();
		return signfile;
	}
	
	
	private static final String price="积分";
	
	/**
	 * Spending and the messages use this field, while the affordability test compares against the
	 * local money below; both are 20.
	 */
	private int money=20;
	private int user_p=0;
	public File designWithPay(String name1,String name2,String typ){
		File f=null;
		int money=20;
		AppConnect app=AppConnect.getInstance(c);
		String point=AppConnect.getInstance(c).getPoints(c);
		// This exact text is how getPoints reports a network failure.
		if(point.equals("Error:linkexceptional")){
			Toast.makeText(c, "网络连接异常", Toast.LENGTH_LONG).show();
			Toast.makeText(c, "point:"+point, Toast.LENGTH_LONG).show();
			Log.d("point", point+"");
		}else{
			// Only an all-digit reply goes on; anything else (empty, negative) skips both branches
			// and returns null without a message.
			if(point.matches("\\d+")){
				int user_p=new Integer(point);
				// Equivalent to user_p >= money: 20 points passes and leaves 0, 19 points does
				// not.
				if((user_p==money) ||  user_p > money ){
					((MainActivity)c).playAnimation();	
					app.spendPoints(this.money,c);					
					// The remaining balance is worked out from the pre-spend figure, e.g. 35 - 20
					// = 15.
					Toast.makeText(c, "消费成功，您剩余"+(user_p-this.money)+"个积分", Toast.LENGTH_LONG).show();
					f=design(name1,name2,typ);
				}else{
					app.showOffers(c);
					Toast.makeText(c, "本次签名需要"+this.money+"个积分，您只有"+user_p+"个积分，请您免费获取积分", Toast.LENGTH_LONG).show();
				}
			}		
		}
		
		
		// null whenever no design was started.
		return f;
	}
	
	
	class MyHandler extends Handler{
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				Bundle b=msg.getData();
				imagefilepath=b.getString("imagefilepath");
				int typ=b.getInt("typ");
		    	// what 1 carries the saved image path and style from the worker thread.
		    	Intent intent=new Intent();
		    	intent.setClass(c, SignActivity.class);
		    	intent.putExtra("imagepath", imagefilepath);
		    	// MainActivity receives the outcome of SignActivity under request code 2.
		    	intent.putExtra("typ", typ);
		    	((MainActivity)c).startActivityForResult(intent, 2);
		    	
				break;
			case 2:
				Bundle b2=msg.getData(); 
				// what 2 means the download failed; the style is passed back to
				// MainActivity.restoreMoon.
				int typ2=b2.getInt("typ");
				((MainActivity)c).restoreMoon(typ2);
					Toast.makeText(c, "名字无效或网络错误,请重试", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}

}
