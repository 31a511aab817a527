package com.midavan.topwallpaper.fileselector;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * One file shown in the browser grid. A folder has no icon of its own.
 */
public class SDCardFile {
    /** Set once FileAdapter has made the icon's thumbnail. */
    public boolean filtered;
    private final File file;
    /**
     * Null until setIcon is called.
     */
    private Drawable icon;

    public SDCardFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        // Only the last path part, so titles are unique only within one folder.
        return file.getName();
    }
}
