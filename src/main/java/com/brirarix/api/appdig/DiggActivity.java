/*
 * Shows the promotion panel in two modes chosen by intent extras. A "type" of AUTO_START_TYPE
 * shows the close button. A true IS_AUTO_CLOSE_KEY posts a runnable that finishes the activity
 * after ATUO_CLOSE_TIME milliseconds. The download button opens the store page for
 * DIGG_APP_PKGNAME. onDestroy cancels the pending close.
 */
package com.brirarix.api.appdig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.brirarix.topwallpaper.vol4.R;

/**
 * digg推广面板: 手动启动时在标签页中, 自动启动时可关闭
 */
public class DiggActivity extends Activity implements DiggConstant, View.OnClickListener {
	/**
	 * Built during field initialisation on the main thread, so it posts to the main looper.
	 */
	private Handler handler = new Handler();
	private Runnable autoClose = new Runnable() {
		public void run() {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digg_main);
		Intent intent = getIntent();
		// Without a "type" extra the default MAN_START_TYPE applies, which hides the button.
		View close = findViewById(R.id.close);
		// 只有自动启动时才有关闭按钮
		close.setVisibility(intent.getIntExtra("type", MAN_START_TYPE) == AUTO_START_TYPE
				? View.VISIBLE : View.GONE);
		close.setOnClickListener(this);
		findViewById(R.id.download).setOnClickListener(this);
		if (intent.getBooleanExtra(IS_AUTO_CLOSE_KEY, false)) {
			// Finishes the activity exactly ATUO_CLOSE_TIME ms later, unless onDestroy removes the
			// runnable first.
			handler.postDelayed(autoClose, ATUO_CLOSE_TIME);
		}
	}

	public void onClick(View v) {
		// Ids other than download and close are ignored.
		switch (v.getId()) {
		case R.id.download:
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + DIGG_APP_PKGNAME)));
			break;
		case R.id.close:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the pending auto-close so finish() is not run after the user has already closed
		// the panel.
		handler.removeCallbacks(autoClose);
		super.onDestroy();
	}
}
