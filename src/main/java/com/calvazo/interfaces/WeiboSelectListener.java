/*
 * Carries the chosen weibo platform number from a picker back to its screen.
 */
package com.calvazo.interfaces;

/**
 * 微博平台选择后的回调，weiboSelect 1 为新浪，2 为腾讯
 */
public interface WeiboSelectListener {
	void refreshActivity(int weiboSelect);
}
