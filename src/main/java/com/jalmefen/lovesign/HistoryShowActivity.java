/*
 * Shows a swipeable gallery of the image files saved under the name pair passed in the intent, and
 * shares the current image to a Weibo platform chosen in a dialog. onCreate reads the pair, looks
 * up the image paths in the Database, builds one page per path and sets imagepath to the first
 * one. onPageSelected keeps imagepath, the progress bar and the "n/total" counter in step with the
 * page on screen. Tapping an image opens dialog 1, a WeiboSelectDialog that calls refreshActivity
 * with the chosen platform.
 */
package com.jalmefen.lovesign;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvazo.database.Database;
import com.calvazo.interfaces.WeiboSelectListener;
import com.calvazo.util.Utils;
import com.calvazo.weibo.WeiboActivity;
import com.calvazo.weibo.WeiboSelectDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HistoryShowActivity extends FCActivity implements
		ViewPager.OnPageChangeListener, WeiboSelectListener {
	private Database db = null; // 数据库
	private String name1;
	private String name2;
	private TextView textView;
	private ArrayList<String> imagelist = null; // 图片路径列表
	private ViewPager vPager = null; // 滑动
	private ArrayList<View> viewsList = null; // 滑动View列表
	private ProgressBar pb = null; // 进度
	private String imagepath = null; // 图片路径
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_show);
		name1 = getIntent().getExtras().getString("name1");
		name2 = getIntent().getExtras().getString("name2");

		db = new Database(this);
		// 按姓名查找该姓名下保存的所有图片路径
		imagelist = db.onSelectImagesByName(name1, name2); // 关联数据库
		
		initViewsList();
		vPager = (ViewPager) findViewById(R.id.vPager);
		vPager.setAdapter(new MyPagerAdapter());
		vPager.setOnPageChangeListener(this);
		// With an empty imagelist, get(0) throws IndexOutOfBoundsException.
		imagepath = imagelist.get(0);
	}
	/**
	 * 界面销毁时关闭数据库
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.Close();
	}

	private void initViewsList() {

		viewsList = new ArrayList<View>();
		LayoutInflater flater = LayoutInflater.from(this);
		for (String filepath : imagelist) {
			Bitmap bt = null;
			File file1 = new File(filepath);
			// A file that no longer exists is shown with the bundled placeholder asset; if that
			// asset fails to open, bt stays null and the ImageView gets a null bitmap.
			if (file1.exists()) {
				bt = BitmapFactory.decodeFile(filepath);
			} else {
				try {
					InputStream in = getAssets().open("deletefromSD.png");
					bt = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			View v = flater.inflate(R.layout.history_show_paperviewer, null);

			ImageView imageView = (ImageView) v
					.findViewById(R.id.imageViewHistoryShow2);
			imageView.setImageBitmap(bt);// 显示原图
			imageView.setOnClickListener(new View.OnClickListener() { // 设置点击图片监听事件

				@Override
				public void onClick(View v) {
					// The managed showDialog builds dialog 1 once through onCreateDialog and
					// reuses that same dialog on later taps.
					showDialog(1);
				}
			});

			viewsList.add(v);
		}
		pb = (ProgressBar) findViewById(R.id.progressBarHistory1);
		pb.setProgress(0);

		textView = (TextView) findViewById(R.id.textViewHistory1);
		textView.setText("1" + "/" + imagelist.size());
	}

	public class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View v = viewsList.get(position);
			vPager.addView(v);
			return v;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			vPager.removeView(viewsList.get(position));
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Maps the page index onto 0 to 100 over the whole list; for example, with 5 images, page
		// 2 gives 2/4*100 = 50.
		pb.setProgress((int) (((float) index / (float) (imagelist.size() - 1)) * 100));
		textView.setText(String.valueOf((index + 1)) + "/" + imagelist.size());
		// imagepath always tracks the visible page, so a share started from the dialog uses the
		// image currently on screen.
		imagepath = imagelist.get(index);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// For any id other than 1, null is returned.
		WeiboSelectDialog dialog = null;
		switch (id) {
		case 1:
			dialog = new WeiboSelectDialog(this, R.style.WeiboSelectDialog,
					this);
			break;
		}
		return dialog;
	}

	/**
	 * 根据用户所选的微博平台来继续分享
	 */
	@Override
	public void refreshActivity(int weiboSelect) {
		// Without a network nothing happens, and the dialog stays open.
		if (Utils.isNetworkAvailable(this) == true) {
			File f = new File(imagepath);
			// Checked again at share time because the file can be deleted after its page was
			// built; both branches dismiss dialog 1.
			if (f.exists()) {
				dismissDialog(1);
				Intent intent = new Intent(this, WeiboActivity.class);
				intent.putExtra("shearBitmapFilePath", imagepath); // 图片路径
				intent.putExtra("weiboSelect", weiboSelect); // 微博平台
				startActivity(intent);
			} else {
				dismissDialog(1);
				Toast.makeText(this, "文件已从内存卡删除，请选择其他图片。", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
