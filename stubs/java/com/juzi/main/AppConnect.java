package com.juzi.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the outside offer-wall points SDK, which is not rebuilt. It keeps the point balance
 * in the app's preferences. The balance starts at 0 (unpaid): the app never gives points, only a
 * test's own awardPoints call does. showOffers shows a plain offer-wall dialog.
 */
public class AppConnect {
	public static AppConnect getInstance(Context context) {
		return new AppConnect();
	}

	/** The balance, as text. */
	public String getPoints(Context context) {
		return String.valueOf(balance(context));
	}

	public void spendPoints(int points, Context context) {
		prefs(context).edit().putInt("points", balance(context) - points).commit();
	}

	/** For tests only. */
	public void awardPoints(int points, Context context) {
		prefs(context).edit().putInt("points", balance(context) + points).commit();
	}

	public void showOffers(Context context) {
		new AlertDialog.Builder(context).setTitle("免费获取积分").setMessage("积分墙替身：没有可做的任务")
				.setPositiveButton("确定", null).show();
	}

	private int balance(Context context) {
		return prefs(context).getInt("points", 0);
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("AppConnect", Context.MODE_PRIVATE);
	}
}
