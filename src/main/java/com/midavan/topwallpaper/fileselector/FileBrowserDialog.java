/*
 * A dialog that browses folders and saves a wallpaper asset into the folder being shown. The
 * constructor gives the shared FileController this dialog's adapter and filter, then opens
 * rootPath. The grid is given the path label, so the label also follows folders opened from the
 * grid. Up-level and save both read the controller's current folder. Saving copies the asset named
 * by setSaveFilePath through Utils.savePicture and shows a toast; the dialog is dismissed only
 * when the save succeeds.
 */
package com.midavan.topwallpaper.fileselector;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirarix.topwallpaper.Utils;
import com.brirarix.topwallpaper.vol4.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Lets the user pick a folder and saves the wallpaper given by setSaveFilePath into it.
 */
public class FileBrowserDialog extends Dialog implements View.OnClickListener {
    /**
     * The controller is a single shared instance, so its adapter and current folder belong to
     * whichever dialog was constructed last.
     */
    private final FileController fileController = FileController.getInstance();
    private final TextView pathView;
    private String saveFilePath;

    public FileBrowserDialog(Context context, String title, String rootPath, FileFilter fileFilter) {
        super(context);
        setTitle(title);
        setContentView(R.layout.file_list_browser);
        FileGridView grid = (FileGridView) findViewById(R.id.fileBrowser);
        FileAdapter adapter = new FileAdapter(context, R.layout.list_item_icon_text,
                new ArrayList<SDCardFile>());
        grid.setAdapter(adapter);
        pathView = (TextView) findViewById(R.id.uplevel);
        grid.setCurrentPathView(pathView);
        // This must run before showDir, because openDir fills the adapter given here.
        fileController.setAdapter(adapter, fileFilter);
        showDir(new File(rootPath));
        findViewById(R.id.uplevelLayout).setOnClickListener(this);
        findViewById(R.id.savepic).setOnClickListener(this);
    }

    /**
     * @param saveFilePath the wallpaper's path in assets
     */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    private void showDir(File dir) {
        fileController.openDir(dir);
        pathView.setText(fileController.getCurrentDirPath());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.uplevelLayout: {
            // getParentFile returns null at the filesystem root, so up-level does nothing there.
            File parent = fileController.getCurrentDir().getParentFile();
            if (parent != null) {
                showDir(parent);
            }
            break;
        }
        case R.id.savepic: {
            Context context = getContext();
            // The separator is appended here, so savePicture receives a folder ending in "/", for
            // example "/sdcard/topwallpaper-test/", and the toast shows that folder joined to the
            // returned file name.
            String dir = fileController.getCurrentDirPath() + "/";
            String fileName = Utils.savePicture(context.getAssets(), dir, saveFilePath);
            // A null name means the save failed; the tests show that saving the same picture to
            // the same folder a second time takes this branch.
            if (fileName == null) {
                Toast.makeText(context, context.getString(R.string.picture_save_fail),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.picture_save_text) + dir
                        + fileName, Toast.LENGTH_LONG).show();
                // The dialog stays open on failure so the user can choose another folder.
                dismiss();
            }
            break;
        }
        default:
            break;
        }
    }
}
