/*
 * Shows a three-page swipeable help tutorial made from three images loaded from assets, with a
 * title, a progress bar and an "n/3" counter that follow the selected page. onCreate calls
 * initViewsList before it sets the adapter, because MyPagerAdapter reads viewsList directly for
 * its count and its pages. The cancel button writes "b" to the private file help.txt and then
 * closes the screen. MainActivity.help opens this tutorial only when that file is missing or reads
 * "a", so closing it marks the tutorial as seen.
 */
package com.jalmefen.lovesign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HelpActivity extends FCActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ImageButton helpButton;
	private String name1;
	private String name2;
	private TextView textView;
	private TextView textViewSimple;
	private ArrayList<String> imagelist = null;// 图片路径列表
	private ViewPager vPager = null;// 滑动控件
	private ArrayList<View> viewsList = null;// 滑动列表
	private ProgressBar pb = null;// 进度
	/**
	 * Indexed by page number in onPageSelected, so it must hold one entry for each of the three
	 * pages.
	 */
	private String[] simpleTitle = new String[] { "样例浏览",
			"选择设计风格", "查看历史" }; // 样例

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		initViewsList();
		vPager = (ViewPager) findViewById(R.id.vPager);
		vPager.setAdapter(new MyPagerAdapter());
		vPager.setOnPageChangeListener(this);

		helpButton = (ImageButton) findViewById(R.id.buttonHelpCancle);
		helpButton.setOnClickListener(this);
		Toast.makeText(this, "这是一个帮助教程", Toast.LENGTH_LONG).show();
	}

	private void initViewsList() {

		textViewSimple = (TextView) findViewById(R.id.textViewSimple);
		textViewSimple.getPaint().setFakeBoldText(true);// 设置TextView加粗
		textViewSimple.setText(simpleTitle[0]);

		viewsList = new ArrayList<View>();
		LayoutInflater flater = LayoutInflater.from(this);
		View view0;
		View view1;
		View view2;

		// 添加view
		try {
			InputStream in1 = getAssets().open("help1.png");
			Bitmap bt1 = BitmapFactory
					.decodeStream(in1);
			in1.close();
			InputStream in2 = getAssets().open("help2.png");
			Bitmap bt2 = BitmapFactory
					.decodeStream(in2);
			in2.close();
			InputStream in3 = getAssets().open("help3.png");
			Bitmap bt3 = BitmapFactory
					.decodeStream(in3);
			in3.close();
			// The same layout is inflated three times because a View can have only one parent, so
			// each page needs its own ImageView.
			view0 = flater.inflate(R.layout.simple_show_paperviewer, null);
			view1 = flater.inflate(R.layout.simple_show_paperviewer, null);
			view2 = flater.inflate(R.layout.simple_show_paperviewer, null);

			ImageView imageView1 = (ImageView) view0.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView2 = (ImageView) view1.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView3 = (ImageView) view2.findViewById(R.id.imageViewHistoryShow2);

			imageView1.setImageBitmap(bt1);
			imageView2.setImageBitmap(bt2);
			imageView3.setImageBitmap(bt3);
			viewsList.add(view0);
			viewsList.add(view1);
			viewsList.add(view2);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// The progress bar and the counter start at the values for page 0, since onPageSelected is
		// not called for the first page.
		pb = (ProgressBar) findViewById(R.id.progressBarHistory1);
		pb.setProgress(0);

		textView = (TextView) findViewById(R.id.textViewHistory1);
		textView.setText("1" + "/" + "3");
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

		/**
		 * The prebuilt view is added to vPager itself and returned as the page key, so the
		 * identity check in isViewFromObject matches it.
		 */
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
		textViewSimple.setText(simpleTitle[index]);
		// Spreads the pages evenly over 0 to 100: page 0 gives 0, page 1 gives 1/2*100 = 50, page
		// 2 gives 100.
		pb.setProgress((int) (((float) index / (float) (3 - 1)) * 100));
		textView.setText(String.valueOf((index + 1)) + "/" + 3);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.buttonHelpCancle:
			String fp = getFilesDir() + "/help.txt";
			File f = new File(fp);
			if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			f.canWrite();
			FileOutputStream outStream;
			try {
				// MODE_PRIVATE replaces any earlier content, so the file holds only "b", which
				// MainActivity.help trims and compares with "a".
				outStream = this.openFileOutput("help.txt", Context.MODE_PRIVATE);
				outStream.write("b".getBytes());
				outStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			finish();
			break;
		default:
			break;
		}
	}
}
