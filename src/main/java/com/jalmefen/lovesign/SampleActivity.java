/*
 * Shows four sample signature images in a swipeable pager, one page per bundled asset, and keeps a
 * title, a progress bar and a page counter in step with the selected page. onCreate builds all
 * page views first, then hands them to the pager through the inner adapter. After that,
 * onPageSelected updates the three indicators each time the user swipes to another page.
 */
package com.jalmefen.lovesign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 示例画面处理
 */
public class SampleActivity extends FCActivity implements ViewPager.OnPageChangeListener {

	private String name1;

	private String name2;

	private ArrayList<String> imagelist = null;

	private ViewPager vPager = null;

	private ArrayList<View> viewsList = null;

	private ProgressBar pb = null;

	private TextView textViewSimple = null;

	private TextView textView = null;

	private String[] simpleTitle = { "天生一对", "真爱相随", "深情演绎", "爱情宣言" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple);

		// initViewsList must run before the adapter is set, because the adapter reads viewsList
		// for both its page count and its pages.
		initViewsList();
		vPager = (ViewPager) findViewById(R.id.vPager);

		vPager.setAdapter(new MyPagerAdapter());
		vPager.setOnPageChangeListener(this);
	}

	@SuppressWarnings("deprecation")
	private void initViewsList() {
		// The title starts on the first entry of simpleTitle to match page 0, and fake bold
		// thickens the drawn text without needing a bold typeface.
		textViewSimple = (TextView) findViewById(R.id.textViewSimple);
		TextPaint tp = textViewSimple.getPaint();
		tp.setFakeBoldText(true);
		textViewSimple.setText(simpleTitle[0]);

		// 实始化第几页
		viewsList = new ArrayList<View>();
		LayoutInflater flater = LayoutInflater.from(this);
		// The assets s1.png to s4.png are decoded in order, so list positions 0 to 3 line up with
		// simpleTitle indexes 0 to 3. All views are added only after every asset has loaded, so an
		// IOException from any open leaves viewsList empty and the pager with zero pages.
		try {
			InputStream in1 = getAssets().open("s1.png");
			Bitmap bt1 = BitmapFactory.decodeStream(in1);
			in1.close();
			InputStream in2 = getAssets().open("s2.png");
			Bitmap bt2 = BitmapFactory.decodeStream(in2);
			in2.close();
			InputStream in3 = getAssets().open("s3.png");
			Bitmap bt3 = BitmapFactory.decodeStream(in3);
			in3.close();
			InputStream in4 = getAssets().open("s4.png");
			Bitmap bt4 = BitmapFactory.decodeStream(in4);
			in4.close();

			// Each page is a separate inflation of the same layout, so every page gets its own
			// ImageView under the id imageViewHistoryShow2.
			View v1 = flater.inflate(R.layout.simple_show_paperviewer, null);
			View v2 = flater.inflate(R.layout.simple_show_paperviewer, null);
			View v3 = flater.inflate(R.layout.simple_show_paperviewer, null);
			View v4 = flater.inflate(R.layout.simple_show_paperviewer, null);

			ImageView imageView1 = (ImageView) v1
					.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView2 = (ImageView) v2
					.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView3 = (ImageView) v3
					.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView4 = (ImageView) v4
					.findViewById(R.id.imageViewHistoryShow2);

			imageView1.setImageBitmap(bt1);
			imageView2.setImageBitmap(bt2);
			imageView3.setImageBitmap(bt3);
			imageView4.setImageBitmap(bt4);

			viewsList.add(v1);
			viewsList.add(v2);
			viewsList.add(v3);
			viewsList.add(v4);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The indicators start as page 1 of 4 with zero progress, matching the first page shown.
		pb = (ProgressBar) findViewById(R.id.progressBarHistory1);
		pb.setProgress(0);

		textView = (TextView) findViewById(R.id.textViewHistory1);
		textView.setText("1/4");

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// index runs from 0 to 3, and progress is index/3 scaled to percent: index 1 gives 33.3,
		// truncated to 33, and index 3 gives 100. The counter adds 1, so index 2 shows 3/4.
		textViewSimple.setText(simpleTitle[index]);
		pb.setProgress((int) ((float) index / 3 * 100));
		textView.setText((index + 1) + "/" + 4);
	}

	/**
	 * Serves the prebuilt views from viewsList directly, and each page object is the View itself,
	 * which is why isViewFromObject compares by identity.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewsList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Views are reused rather than recreated: a page is added to the pager when it comes
			// into range and removed again in destroyItem.
			View v = viewsList.get(position);
			vPager.addView(v);
			return v;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			vPager.removeView(viewsList.get(position));
		}
	}
}
