/*
 * Draws any drawable into a square ARGB bitmap whose side is the platform's app icon size, and
 * wraps the result as a new drawable.
 */
package com.midavan.topwallpaper.fileselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Helpers for the file browser.
 */
public final class Utilities {

    /**
     * Draws the icon at the system's icon size.
     */
    public static Drawable createIconThumbnail(Drawable icon, Context context) {
        // The dimension is in pixels for the current density, and the cast truncates any fraction.
        int size = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
        Bitmap thumb = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // This changes the bounds of the drawable the caller passed in, not of a copy.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(thumb));
        return new BitmapDrawable(context.getResources(), thumb);
    }
}
