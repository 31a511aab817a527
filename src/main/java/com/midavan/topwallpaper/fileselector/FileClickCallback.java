package com.midavan.topwallpaper.fileselector;

import android.view.View;

/**
 * 文件点击事件的回调
 * 
 */
public interface FileClickCallback {

	/**
	 * 点击事件回调
	 * @param v
	 * @param obj
	 * @return
	 */
	public Object onClickFile(View v, Object obj);
}
