/*
 * Lists the bundled small wallpapers in a grid. A worker thread loads the asset list and hands it
 * to a main-thread handler, which fills the adapter and hides the loading text. Each cell decodes
 * its thumbnail from assets and scales it to 150x114 dip. Tapping a cell opens
 * WallpaperDetailActivity with the item's id and url. The back key asks for confirmation before
 * the activity finishes.
 */
package com.brirarix.topwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirarix.topwallpaper.vol4.R;

import java.util.ArrayList;

public class WallpaperLocalActivity extends Activity {

	private GridView gridView;
	private TextView loadingView;
	
	private WallpaperAdapter adapter;
	public static final String DENSITY_150_113 = "150x113";
	public static final String DENSITY_320_240 = "320x240";
	public static final String DENSITY_640_480 = "640x480";
	public static final String DENSITY_800_600 = "800x600";
	public static final String DENSITY_1024_768 = "1024x768";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_online);
		initView();
	}

	public void initView() {
		loadingView = (TextView) findViewById(R.id.loading);
		gridView = (GridView) findViewById(R.id.wallpaperGrid);
		adapter = new LocalWallpaperAdapter(getApplicationContext());
		gridView.setAdapter(adapter);
		loadMoreWallpaperItem();
		gridView.setOnItemClickListener(new WallpaperItemClickListener());
	}

	private void loadMoreWallpaperItem() {
		showLoadDialog();
		new Thread() {

			public void run() {
				try {
					// The list is loaded only once, and later calls reuse the cached mDataList.
					if (mDataList == null || mDataList.size() <= 0) {

						mDataList = WallpaperUtil.getSmallWallpaperDataList(getAssets());
					}
					if (mDataList != null && mDataList.size() > 0) {

						mHandler.sendEmptyMessage(HANDLER_UPDATE_WALLPAPERVIEW);

					} else {
						// An empty asset folder, or a listing error, yields an empty list rather
						// than null, so this branch reports it as a failure.
						mHandler.sendEmptyMessage(HANDLER_DOWN_FAIL);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		}.start();

	}

	private void showLoadDialog() {
		loadingView.setVisibility(View.VISIBLE);

	}

	private void closeLoadDialog() {
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * The loader thread writes this field, and the handler reads it on the main thread after the
	 * message arrives.
	 */
	ArrayList<WallpaperItem> mDataList;
	private static final int HANDLER_UPDATE_WALLPAPERVIEW = 4;
	private static final int HANDLER_DIALOG_DISMISS = 2;
	private static final int HANDLER_DOWN_FAIL = 3;

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case HANDLER_DIALOG_DISMISS:
				closeLoadDialog();
				break;
			// This case falls through to the update case, which finds the list empty, hides the
			// loading text and refreshes the grid.
			case HANDLER_DOWN_FAIL:
				closeLoadDialog();
			case HANDLER_UPDATE_WALLPAPERVIEW:
				if (mDataList != null && mDataList.size() > 0) {

					// The items are appended to whatever the adapter already holds.
					adapter.addWallpaperItem(mDataList);
				}

				closeLoadDialog();
				adapter.notifyDataSetChanged();

				break;
			}

		}
	};

	private static class ViewHolder {
		public ImageView imgView;
	}

	private class LocalWallpaperAdapter extends WallpaperAdapter {

		public LocalWallpaperAdapter(Context ctx) {
			super(ctx);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled cells reuse their ViewHolder, so findViewById runs only once for each
			// inflated cell.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.wallpaper_imagerow,
						null);
				holder = new ViewHolder();
				holder.imgView = (ImageView) convertView
						.findViewById(R.id.thumbnail1_local);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				WallpaperItem wallpaper = (WallpaperItem) getItem(position);
				Bitmap bitmap = WallpaperUtil.getBitmap(getAssets(), wallpaper.url);
				// A null bitmap from getBitmap throws here and is caught below, which leaves the
				// cell's previous image in place.
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// scale the thumbnail to 150x114 dip
				Matrix matrix = new Matrix();
				// Each scale factor is target pixels over source pixels. For example, at density
				// 1.5 a 200x150 thumbnail gets 225.5/200 ≈ 1.13 horizontally and 171.5/150 ≈ 1.14
				// vertically.
				matrix.postScale(
						dip2px(WallpaperLocalActivity.this.getBaseContext(),
								150)
								/ width,
						dip2px(WallpaperLocalActivity.this.getBaseContext(),
								114)
								/ height);
				Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, matrix, true);

				holder.imgView.setImageBitmap(resizeBmp);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

	}

	private class WallpaperItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			WallpaperItem data = (WallpaperItem) adapter.getItem(position);

			Context ctx = getApplicationContext();
			Intent it = new Intent(ctx, WallpaperDetailActivity.class);
			Bundle bundle = new Bundle();
			// Without an id only the url is sent, and the detail screen then has no file name to
			// load.
			if(data.id!=null){
				bundle.putString("id", data.id);
				bundle.putString("url", data.url);
			}else{
				bundle.putString("url", data.url);
			}
			
			it.putExtras(bundle);
			// This flag is needed because the activity is started from the application context
			// rather than from an activity.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(it);

		}

	}

	public WallpaperAdapter getWallpaperAdapter() {
		return adapter;
	}

	public static float dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The 0.5 is added as a rounding offset, but the result is returned as a float; for
		// example, 150 dip at density 2.0 gives 300.5.
		return dipValue * scale + 0.5f;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes the back key, so the activity can only be left through the
			// dialog's OK button.
			showDialog(EXIT_CONFIRM_DIALOG);
			break;

		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	private static final int EXIT_CONFIRM_DIALOG = 0;

	protected Dialog onCreateDialog(int id) {
		Dialog ret = null;
		switch (id) {
		case EXIT_CONFIRM_DIALOG: {
			// The dialog is not cancelable, so the back key cannot dismiss it, and Cancel just
			// closes it.
			ret = new AlertDialog.Builder(this)
					.setInverseBackgroundForced(true)
					.setIcon(R.drawable.icon).setTitle(R.string.app_name)
					.setMessage(R.string.main_exit_confirm).setCancelable(false)
					.setPositiveButton(R.string.button_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									WallpaperLocalActivity.this.finish();

								}

							})
					.setNegativeButton(R.string.button_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();

			break;
		}

		default:
			ret = super.onCreateDialog(id);
		}
		return ret;
	}
}
