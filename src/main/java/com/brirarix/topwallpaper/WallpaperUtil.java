/*
 * Reads wallpaper data straight from the app's assets. One method turns the small-wallpaper folder
 * listing into WallpaperItem objects, and the other decodes a single asset into a Bitmap.
 */
package com.brirarix.topwallpaper;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;

public class WallpaperUtil {
	
	public static ArrayList<WallpaperItem> getSmallWallpaperDataList(AssetManager asset) {
		// This list is returned even when listing fails, so callers get an empty list, never null.
		ArrayList<WallpaperItem> rs = new ArrayList<WallpaperItem>();
		try {
		    String []filePaths = asset.list(Constant.WALLPAPER_SMALL_PATH);
		    int size =filePaths.length;
		    
		    for(int i=0;i<size;i++){
		    	WallpaperItem temp=new WallpaperItem();
		    	temp.id = filePaths[i];
		    	temp.url=Constant.WALLPAPER_SMALL_PATH+"/"+filePaths[i];
		    	rs.add(temp);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}
	
	public static Bitmap getBitmap(AssetManager asset,String fileName){
		// This stays null if opening, decoding or memory allocation fails, because every error is
		// swallowed.
		Bitmap bitmap=null;
		try {
			InputStream is = asset.open(fileName);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}catch(OutOfMemoryError e){
			
		}catch (Exception e) {
		}
		return bitmap;
		
	}

}
