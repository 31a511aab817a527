/*
 * Holds an in-memory list of WallpaperItem objects for a grid or list, reporting its size, items
 * and position-based ids. Subclasses supply the cell views by overriding getView. Callers append
 * batches with addWallpaperItem and must then notify the view themselves.
 */
package com.brirarix.topwallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter  extends BaseAdapter {
	
	
	/**
	 * This list is never reassigned in this class, so the null check in clear always passes here.
	 */
	private ArrayList<WallpaperItem> mItems = new ArrayList<WallpaperItem>();
	private final Context context;
	
	protected final LayoutInflater mInflater;
	protected static final String DENSITY_150_113 = "150x113";
	protected static final String DENSITY_320_240 = "320x240";
	protected static final String DENSITY_640_480 = "640x480";
	protected static final String DENSITY_800_600 = "800x600";
	protected static final String DENSITY_1024_768 = "1024x768";
	
	private int eventx;
	private int eventy;

	public WallpaperAdapter(Context ctx) {
		context = ctx;
		mInflater = LayoutInflater.from(context);
	}

	public void clear() {
		if (mItems != null) {
			mItems.clear();
		}
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int pos) {
		return mItems.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so an id is not stable once the list is cleared and
		// refilled.
		return pos;
	}

	public void addWallpaperItem(List<WallpaperItem> arrs) {
		this.mItems.addAll(arrs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
