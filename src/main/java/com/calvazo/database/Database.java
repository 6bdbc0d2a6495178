/*
 * Keeps a local SQLite log of generated signature images, one row per design holding the two
 * names, the style and the saved image path. The helper opens a database file on external storage;
 * onCreate builds the designs table the first time that file is opened. Every insert and query
 * gets its connection through getWritableDatabase, which reopens it after Close has shut it.
 */
package com.calvazo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 存储用户签名日志的数据库操作
 */
public class Database  extends SQLiteOpenHelper{
	public Database(Context context) {
		// The database file sits on external storage rather than in the app's private area, and
		// schema version 1 is fixed here.
		super(context, Environment.getExternalStorageDirectory()+"/loveSign/loveSignDb.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//用户签名日志的数据表，主要字段为 id,签名人的两个名字，签名样式，图像路径
		String sqlcreate="create table if not exists designs (" +
				"_id integer primary key autoincrement," +
				"username1 text," +
				"username2 text," +
				"designtype text," +
				"imagesrc text" +
				")";
		// "if not exists" makes the statement harmless when the table is already in the file.
		db.execSQL(sqlcreate);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public void Close(){
		// Closes the helper's cached connection; the next insert or query reopens it through
		// getWritableDatabase.
		this.getWritableDatabase().close();
	}
	/**
	 * 向数据库插入一条制作信息
	 * @param username1
	 * @param username2
	 * @param designtype
	 * @param imagesrc
	 */
	public void onInsertDesignRecord(String username1,String username2,String designtype,String imagesrc){
		String sql="insert into designs  (username1,username2,designtype,imagesrc) values (?,?,?,?);";
		// Values are bound to the ? placeholders, so names containing quotes cannot break the
		// statement.
		this.getWritableDatabase().execSQL(sql, new Object[]{username1,username2,designtype,imagesrc});
	}
	
	/**
	 * 查询所有用户名
	 * @return 返回 一个hashmap的集合
	 */
	public ArrayList<HashMap<String, Object>> onSelectAllNames(){
		ArrayList<HashMap<String, Object>> arraylist=new ArrayList<HashMap<String,Object>>();
		// distinct applies to the whole (username1, username2) pair despite the parentheses: rows
		// (A,B) and (A,C) both come back, while two (A,B) rows come back once.
		String sql="select distinct(username1),username2 from designs ";
		Cursor cursor=this.getWritableDatabase().rawQuery(sql, null);
		while(cursor.moveToNext()){
			HashMap<String, Object> map=new HashMap<String, Object>();
			String name1=cursor.getString(0);
			String name2=cursor.getString(1);
			// Callers read each pair through the keys "name1" and "name2".
			map.put("name1", name1);
			map.put("name2", name2);
			arraylist.add(map);
		}
		cursor.close();
		return arraylist;
	}
	
	/**
	 * 选择根据用户名  操作所用到的图片样式
	 * @param username1
	 * @param username2
	 * @return
	 */
	public ArrayList<String> onSelectImagesByName(String username1,String username2){
		ArrayList<String> arraylist=new ArrayList<String>();
		// Every matching row is returned, so one name pair that designed several times yields
		// several paths.
		String sql="select imagesrc from designs where username1=? and username2=?";
		Cursor cursor=this.getWritableDatabase().rawQuery(sql, new String[]{username1,username2});
		while(cursor.moveToNext()){
			String imagesrc=cursor.getString(0);
			arraylist.add(imagesrc);
		}
		cursor.close();
		return arraylist;
	}

}
