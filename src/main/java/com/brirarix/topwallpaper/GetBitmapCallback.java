package com.brirarix.topwallpaper;

import android.graphics.Bitmap;

/**
 * 异步获取图片的通用接口
 */
public interface GetBitmapCallback { 		
	
    /**
     * 获取Bitmap的状态
     */
    public void onBitmapStart();

    /**
     * 获取Bitmap的结果
     */
    public void onBitmapLoaded(Bitmap bitmap, byte[] buf);

    /**
     * 获取Biamp失败
     */
    public void onBitmapError();
}
