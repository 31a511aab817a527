package com.midavan.topwallpaper.fileselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Clicking an item hands it to the controller, which opens it when it is a folder, then copies the
 * controller's current directory path into currentPathView. That view must be set before the first
 * click, or the click will fail on null.
 */
public class FileGridView extends GridView implements AdapterView.OnItemClickListener {
    private FileController fileController = FileController.getInstance();
    private TextView currentPathView;
    public TextView getCurrentPathView() {
        return currentPathView;
    }

    public void setCurrentPathView(TextView currentPathView) {
        this.currentPathView = currentPathView;
    }
    
    public FileGridView(Context context) {
        super(context);
    }

    public FileGridView(Context context, AttributeSet attrs) {
        super(context, attrs);        
    }

    public FileGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);        
    }

    @Override
    public void onFinishInflate() {
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        final SDCardFile file = (SDCardFile) parent.getItemAtPosition(position);        
        fileController.onClickFile(v, file);
        currentPathView.setText(fileController.getCurrentDirPath());
    }
    
}
