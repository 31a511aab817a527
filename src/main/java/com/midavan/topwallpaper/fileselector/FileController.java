/*
 * One shared instance holds the folder being browsed, the adapter that shows it and the filter.
 * openDir replaces the adapter's contents with the folder's filtered entries, sorted by path.
 * onClickFile opens directories and leaves plain files alone. setAdapter must be called before
 * openDir, and openDir before either current-folder getter.
 */
package com.midavan.topwallpaper.fileselector;

import android.view.View;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * Knows the folder the browser shows and fills the grid's adapter with its files.
 */
public class FileController implements FileClickCallback {
    private static final FileController instance = new FileController();
    private FileAdapter adapter;
    private FileFilter fileFilter;
    private File currentDir;

    public static FileController getInstance() {
        return instance;
    }

    public void setAdapter(FileAdapter adapter, FileFilter fileFilter) {
        this.adapter = adapter;
        this.fileFilter = fileFilter;
    }

    public File getCurrentDir() {
        return currentDir;
    }

    public String getCurrentDirPath() {
        // Throws NullPointerException if no folder has been opened yet.
        return currentDir.getAbsolutePath();
    }

    /**
     * Shows the files of dir that pass the filter, sorted by name.
     */
    public void openDir(File dir) {
        currentDir = dir;
        adapter.clear();
        // A null filter accepts every entry. listFiles returns null when dir is not a readable
        // directory, which leaves the adapter empty.
        File[] files = dir.listFiles(fileFilter);
        if (files != null) {
            // File ordering compares pathnames, which is case-sensitive on Unix, so "Zed" sorts
            // before "apple".
            Arrays.sort(files);
            for (File f : files) {
                adapter.add(new SDCardFile(f));
            }
        }
    }

    @Override
    public Object onClickFile(View v, Object obj) {
        File file = ((SDCardFile) obj).getFile();
        if (file.isDirectory()) {
            openDir(file);
        }
        // The file is returned in both cases; only a directory changes the current folder.
        return file;
    }
}
