/*
 * Downloads an image over HTTP on a new thread, decodes it to a Bitmap and reports through a
 * GetBitmapCallback. The caller registers the callback with setGetBitmapCallback and then calls
 * start. start launches the worker and calls onBitmapStart at once, so the callback must already
 * be set. The worker fetches and decodes the image, then sends GetBitmapHandler a message that
 * becomes onBitmapLoaded or onBitmapError.
 */
package com.brirarix.topwallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 *    异步获取位图
 */
public class GetBitmap implements Runnable {
	private Bitmap bitmap;
	private String url;
	private byte[] bitmapData;
	/**
	 * 调用类的引用
	 */
	GetBitmapCallback onGetBitmapCallback = null;
	/**
	 * The handler is built when the object is built, so it binds to the Looper of the constructing
	 * thread. That thread must have one, and the callbacks run there.
	 */
	private Handler handler  = new GetBitmapHandler();
	public GetBitmap(String url){
		this.url = url;
	}
	
	/**
	 * This runs on the worker thread. One message is sent afterwards: the loaded one, or after a
	 * failure the error one, so either callback runs on the handler's thread.
	 */
	private void loadData() {
		HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);      
        try {
            HttpResponse response = client.execute(request);
        	bitmapData = EntityUtils.toByteArray(response.getEntity());
        	// If the bytes are not a decodable image, decodeByteArray returns null without
        	// throwing, so the loaded message is still sent and onBitmapLoaded receives a null
        	// bitmap with the raw bytes.
        	bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
        	handler.sendEmptyMessage(0);	
        } catch (Exception e) {
        	handler.sendEmptyMessage(1);
        }     
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 注册回调函数
	 * @param l
	 */
	public void setGetBitmapCallback(GetBitmapCallback l){
		this.onGetBitmapCallback  = l;
	}
	
	public void run() {
		loadData();		
	}
	/**
	 * 开启线程加载图片
	 */
	public void start(){
		Thread thread = new Thread(this);
		thread.start();
		onGetBitmapCallback.onBitmapStart();
	}
     class GetBitmapHandler extends Handler{
    		  public void handleMessage(Message msg) {
    			  if (msg.what == 1) {
    				  onGetBitmapCallback.onBitmapError();
    			  } else {
    				  onGetBitmapCallback.onBitmapLoaded(bitmap,bitmapData);
    			  }
    			  
    		  }
     }
}
