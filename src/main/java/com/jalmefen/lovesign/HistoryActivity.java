/*
 * Lists the saved name pairs read from the Database and opens HistoryShowActivity for the pair
 * that is tapped. getData copies the "name1" and "name2" of each row into new maps for the
 * SimpleAdapter. historynamelist keeps the raw rows, so onItemClick can look up a pair by its
 * position. Both lists are filled in the same order, so a list position indexes either of them.
 */
package com.jalmefen.lovesign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.calvazo.database.Database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends FCActivity implements AdapterView.OnItemClickListener {
	
	private ListView listView = null;
	/**
	 * Built when the field is initialized, with the activity as its context, before onCreate runs;
	 * it is closed in onDestroy.
	 */
	private Database db = new Database(this);// 数据库
	private List<Map<String, Object>> list;// 列表
	private ArrayList<HashMap<String, Object>> historynamelist = null;// 姓名列表
	private ArrayList<String> imagelist = null;// 图片路径列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		listView = (ListView) findViewById(R.id.historylistView);
		listView.setAdapter(new SimpleAdapter(this, // 上下文
				getData(), // 数据源
				R.layout.history_list_item,  // xml布局文件
				new String[] { "name1", "name2" }, // 映射集中的key激活条目中的控件
				new int[] { R.id.textViewHistoryListItem1,
						R.id.textViewHistoryListItem2 }));// 用户自定义列表项所包含里面的所有组件
		listView.setOnItemClickListener(this);
	}

	/**
	 * 得到所有姓名
	 */
	private List<Map<String, Object>> getData() {
		list = new ArrayList<Map<String, Object>>();

		// 数据库数据
		historynamelist = db.onSelectAllNames();

		Iterator<HashMap<String, Object>> it = historynamelist.iterator();
		while (it.hasNext()) { // 取数据集合
			Map<String, Object> map = it.next();
			String name1 = (String) map.get("name1");
			String name2 = (String) map.get("name2");
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("name1", name1);
			map1.put("name2", name2);
			list.add(map1);
		}
		return list;
	}
	
	/**
	 * 界面销毁时关闭数据库
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.Close();
	}

	/**
	 * 点击ITEM显示对应的历史详细页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setBackgroundResource(R.drawable.history_item_bg_checked);
		
		// The row position indexes historynamelist directly, because getData added exactly one
		// entry per row in the iteration order.
		Map<String, Object> map = historynamelist.get(position);
		String name1 = (String) map.get("name1");
		String name2 = (String) map.get("name2");

		Intent intent = new Intent();
		intent.setClass(HistoryActivity.this, HistoryShowActivity.class);
		intent.putExtra("name1", name1);
		intent.putExtra("name2", name2);
		startActivity(intent);
		// Finishing here takes the list off the back stack, so pressing back on the detail screen
		// skips it.
		finish();
	}
}
