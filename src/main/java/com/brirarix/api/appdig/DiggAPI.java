/*
 * Starts DiggActivity automatically, at most once per DIGG_PERIOD_TIME milliseconds, keeping the
 * time of the last start in private shared preferences so the limit holds across app launches.
 */
package com.brirarix.api.appdig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * digg入口
 */
public class DiggAPI implements DiggConstant {
	private static final String PREFS_NAME = "digg";
	private static final String LAST_START_KEY = "lastStartTime";

	/**
	 * 自动启动DiggActivity, 每DIGG_PERIOD_TIME最多一次
	 */
	public static void start(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		// A missing key reads as 0, so the first call starts the panel once the clock is at least
		// one period past the epoch; with period P, a stored start of 1000 and a current time of
		// 1000 + P - 1, this returns.
		if (now - prefs.getLong(LAST_START_KEY, 0) < DIGG_PERIOD_TIME) {
			return;
		}
		// The time is stored before the start, and commit writes it synchronously.
		prefs.edit().putLong(LAST_START_KEY, now).commit();
		Intent intent = new Intent(context, DiggActivity.class);
		// NEW_TASK is required when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", AUTO_START_TYPE);
		intent.putExtra(IS_AUTO_CLOSE_KEY, true);
		context.startActivity(intent);
	}
}
