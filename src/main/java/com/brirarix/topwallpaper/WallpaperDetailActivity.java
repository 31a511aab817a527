/*
 * Shows one wallpaper image read from the large-wallpaper asset folder, chosen by the "id" intent
 * extra. Buttons save it to storage, set it as the system wallpaper, or pass its asset path to
 * ListContactsActivity. Setting the wallpaper decodes on a worker thread, which posts to the
 * handler so the wait layout is hidden and a toast is shown on the main thread. Every action
 * rebuilds the path from WALLPAPER_LARGE_PATH and fileId, so fileId must be read in onCreate
 * before any of them runs.
 */
package com.brirarix.topwallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.midavan.topwallpaper.fileselector.FileBrowserDialog;
import com.brirarix.topwallpaper.vol4.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperDetailActivity extends Activity implements Constant {
	
	private String fileId;
	private ImageView image;
	LinearLayout wait_layout = null;

	private View.OnClickListener ButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			switch (id) {

			case R.id.btn_save: {

				savePicture();
				break;
			}


			case R.id.btn_setwallpaper:
				setWallpaper();
				break;

			case R.id.btn_addtocantact:
				addToCantact();
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wallpaper_detail);
		// This may be null when the list sent only a url. setWallpaper then skips decoding, while
		// the other actions still build a path from it.
		fileId = getIntent().getStringExtra("id");
		initView();
		// initView has already decoded the image synchronously, so the wait layout starts out
		// hidden.
		closeLoadDialog();
	}

	private static final int PICTURE_SAVE = 1;



	private void initView() {
		wait_layout = (LinearLayout) findViewById(R.id.wait_layout);

		View btnwallpaper = findViewById(R.id.btn_setwallpaper);
		View btncontact = findViewById(R.id.btn_addtocantact);
		View btnsave = findViewById(R.id.btn_save);
		btnsave.setOnClickListener(ButtonClickListener);
		btnwallpaper.setOnClickListener(ButtonClickListener);
		btncontact.setOnClickListener(ButtonClickListener);

		initImageView();
	}

	private void showLoadDialog() {
		wait_layout.setVisibility(View.VISIBLE);

	}

	private void closeLoadDialog() {
		wait_layout.setVisibility(View.GONE);
	}

	private static final int HANDLER_DIALOG_DISMISS_DOWNLOAD = 2;// 关闭下载进度显示
	private static final int HANDLER_DIALOG_DISMISS_FAVORITE = 3;// 关闭收藏壁纸对话框

	private static final int HANDLER_DIALOG_DISMISS_SETWALLPAPER = 4;

	/**
	 * The handler is created on the main thread, so worker threads send their visibility changes
	 * and toasts through here.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case HANDLER_DIALOG_DISMISS_DOWNLOAD: {
				closeLoadDialog();
				Toast.makeText(getApplicationContext(),
						R.string.download_wallpaper_complete,
						2500).show();
				break;
			}
			case HANDLER_DIALOG_DISMISS_FAVORITE:
				closeLoadDialog();
				Toast.makeText(getApplicationContext(),
						R.string.add_wallpaper_favorite, 2500)
						.show();

				break;
			case HANDLER_DIALOG_DISMISS_SETWALLPAPER: {
				closeLoadDialog();
				Toast.makeText(getApplicationContext(),
						R.string.set_wallpaper_successfully, 2500)
						.show();
				break;
			}

			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setWallpaper() {
		showLoadDialog();

		new Thread() {
			public void run() {
				try {
				
					if (fileId != null && !fileId.equals("")) {
						InputStream is = getAssets().open(WALLPAPER_LARGE_PATH + "/" + fileId);
						// This calls Context's setWallpaper(Bitmap), which is distinct from the
						// no-argument method that encloses this thread.
						setWallpaper(BitmapFactory
								.decodeStream(is));
						is.close();
						

					}

				} catch (IOException exception) {
					exception.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				
				// This message is sent after the try whether decoding succeeded, hit an
				// IOException or ran out of memory, so the wait layout always closes.
				handler.sendEmptyMessage(HANDLER_DIALOG_DISMISS_SETWALLPAPER);
			}

		}.start();

	}

	private void addToCantact() {
		Intent intent = new Intent(this, ListContactsActivity.class);
		Bundle b = new Bundle();
		// It passes the asset path, not a file-system path, under the key singleUrl.
		String url = WALLPAPER_LARGE_PATH + "/" + fileId;
		b.putString("singleUrl",url);
		intent.putExtras(b);
		startActivity(intent);
	}

	public boolean isLargeScreen() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		int tmp_max;
		if (width > height) {
			tmp_max = width;
		} else {
			tmp_max = height;
		}

		// Example: a 480x800 screen has a longest side of 800, so it counts as large, while
		// 320x480 does not.
		return tmp_max >= 800;
	}

	private void savePicture() {


		String tmpPath = WALLPAPER_LARGE_PATH + "/" + this.fileId;
		// savePath comes from the Constant interface. A null returned name is treated as failure;
		// otherwise the toast shows the directory followed by the file name.
		String fileName=Utils.savePicture(getAssets(),savePath,tmpPath);
		if(fileName==null){
			Toast.makeText(getApplicationContext(),
					getString(R.string.picture_save_fail), Toast.LENGTH_LONG)
			.show();
		}else{
			Toast.makeText(getApplicationContext(),
					getString(R.string.picture_save_text) + savePath + fileName,
					Toast.LENGTH_LONG).show();
		}
	}



	private void initImageView() {
		try {
			image = (ImageView) findViewById(R.id.image);
			InputStream is = getAssets().open(WALLPAPER_LARGE_PATH + "/" + fileId);
			image.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();

		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	private FileFilter fileFilter=new FileFilter() {
		
		@Override
		public boolean accept(File f) {
			// The save-path browser lists only directories.
			return f!=null&&f.isDirectory();
		}
	};

	protected Dialog onCreateDialog(int id) {
		Dialog ret = null;
		switch (id) {
		case PICTURE_SAVE:
			ret = new FileBrowserDialog(WallpaperDetailActivity.this, "Select save path", "/sdcard",fileFilter);
			break;
			
		default:
			ret = super.onCreateDialog(id);
		}
		return ret;
	}
	
	protected void onPrepareDialog(int id,Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case PICTURE_SAVE: {
			String tmpPath = WALLPAPER_LARGE_PATH + "/" + this.fileId;
			FileBrowserDialog dialoger = (FileBrowserDialog) dialog;
			// This runs each time the dialog is shown, so the dialog always receives the current
			// wallpaper's asset path as the file to save.
			dialoger.setSaveFilePath(tmpPath);
			break;
		}
			
		default:
		}
	}


}
