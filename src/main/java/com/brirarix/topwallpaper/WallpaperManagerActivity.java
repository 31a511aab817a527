/*
 * Builds the app's top-level tab screen with a local tab hosting WallpaperLocalActivity and a more
 * tab hosting DiggActivity. It then selects the local tab and starts DiggAPI with the application
 * context.
 */
package com.brirarix.topwallpaper;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.brirarix.api.appdig.DiggAPI;
import com.brirarix.api.appdig.DiggActivity;
import com.brirarix.api.appdig.DiggConstant;
import com.brirarix.topwallpaper.vol4.R;

public class WallpaperManagerActivity extends TabActivity {

	public static final String TAB_LOCAL = "localtab";
	private TabHost tabhost;
	public static final String TAB_MORE = "moretab";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wallpaper_manager);
		tabhost = this.getTabHost();

		Resources res = getResources();

		Intent localIntent = new Intent(getApplicationContext(),
				WallpaperLocalActivity.class);
		tabhost.addTab(tabhost
				.newTabSpec(TAB_LOCAL)
				.setIndicator(getString(R.string.tab_local),
						res.getDrawable(R.drawable.tab_local))
				.setContent(localIntent));

		Intent moreintent = new Intent(getApplicationContext(),DiggActivity.class);
		// The more tab is launched with the MAN_START_TYPE type and with auto-close turned off.
		moreintent.putExtra("type", DiggConstant.MAN_START_TYPE);
		moreintent.putExtra(DiggConstant.IS_AUTO_CLOSE_KEY, false);
		tabhost.addTab(tabhost
				.newTabSpec(TAB_MORE)
				.setIndicator(getString(R.string.tab_more),
						res.getDrawable(R.drawable.tab_hot))
				.setContent(moreintent));

		// Index 0 is the local tab, because it was added first.
		tabhost.setCurrentTab(0);
		
		DiggAPI.start(getApplicationContext());
	}

	/**
	 * This writes the given height into the layout params of every indicator that already exists;
	 * tabs added afterwards keep their own height.
	 */
	protected void setIndicateHeight(int height) {
		TabWidget tabWidget = getTabWidget();
		int childCount = tabWidget.getChildCount();
		for (int index = 0; index < childCount; index++) {
			View indicator = tabWidget.getChildAt(index);
			ViewGroup.LayoutParams lp = indicator.getLayoutParams();
			lp.height = height;
		}
	}

	/**
	 * This is the same conversion as WallpaperLocalActivity.dip2px: density times dips plus 0.5,
	 * returned unrounded.
	 */
	public float dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return dipValue * scale + 0.5f;
	}


}
