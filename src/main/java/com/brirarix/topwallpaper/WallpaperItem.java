/*
 * A plain holder for one wallpaper's id, asset path, category and tag strings.
 */
package com.brirarix.topwallpaper;

public class WallpaperItem {

	public String id;
	public String url;
	public String category;
	public String tag;

}
