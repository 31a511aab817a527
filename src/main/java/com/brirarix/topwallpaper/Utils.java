/*
 * Copies an image from the app's assets into a directory. The file is named after the last part of
 * the asset path, with ".tw" replaced by ".jpg". savePicture returns that name when it writes a
 * new file, and returns null when the file already exists or any step throws.
 */
package com.brirarix.topwallpaper;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 工具类
 */
public final class Utils {
    /**
     * 保存图片文件
     * @param downpath 文件保存的目标地址
     * @param url 图片文件在assets中的路径
     */
    public static String savePicture(AssetManager am, String downpath, String url) {      
    	// downpath is joined to the name without a separator, so it must end with "/". For
    	// example, "/sdcard/topwallpaper/" and "sea.jpg" give "/sdcard/topwallpaper/sea.jpg".
    	File myFilePath = new File(downpath);
    	if (!myFilePath.exists()) {
    		myFilePath.mkdirs();
    	}       
    	InputStream inputStream = null;
    	FileOutputStream fileOutputStream = null;
    	String name = null;
    	try {  
    		name = getFileName(url);
    		// Both streams are closed in finally.
    		inputStream = am.open(url);
    		File imageFile = new File(downpath + name);
    		// 下载到本地的文件存在则不重新创建
    		if (imageFile.exists()) {
    			return null;
    		}                         
    		imageFile.createNewFile();
    		fileOutputStream = new FileOutputStream(imageFile);
    		byte[] buffer = new byte[8192];
    		int r = 0;
    		// Copies in 8 KB chunks until read returns -1 at the end of the asset.
    		while ((r = inputStream.read(buffer)) > 0) {
    			fileOutputStream.write(buffer, 0, r);
    		}
    		if (!imageFile.exists()) {
    			return null;
    		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    		return null;
    	} finally {
    		try {
    			if (fileOutputStream != null) {
    				fileOutputStream.close();
    			}
    			if (inputStream != null) {
    				inputStream.close();
    			}
    		} catch (Exception e) {
    			//已经保存异常 无妨
    		}    		        		 
    	}                          
    	return name;

    }
    /**
     * 取出图片名称
     * @param savefilePath
     * @return 
     */
    public static String getFileName(String savefilePath) {
    	// Example: "wallpaper/800x600/sea.tw" gives "sea.jpg". A path with no '/' returns null.
    	// replace changes every ".tw", so "a.tw.tw" becomes "a.jpg.jpg".
    	int start = savefilePath.lastIndexOf('/');
    	String name = null;
    	if (start >= 0) {
    		name = savefilePath.substring(start + 1);
    		name = name.replace(".tw", ".jpg");
    	}
    	return name;
    }
}
