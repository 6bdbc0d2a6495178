/*
 * Static checks for name text and for a connected network.
 */
package com.calvazo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 姓名与网络的检查
 */
public class Utils {
	/**
	 * True when the text is one or more Chinese characters (CJK unified ideographs) and nothing else.
	 */
	public static boolean isChinese(String str) {
		// matches needs the whole text to fit the pattern, so a single Latin letter or digit gives
		// false, as with 张3.
		return str.matches("[\\u4e00-\\u9fff]+");
	}

	/**
	 * True when there is an active network and it is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, and the null check
		// turns that into false.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
