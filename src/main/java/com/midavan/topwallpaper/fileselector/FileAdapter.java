/*
 * Shows SDCardFile items as text views with the icon above the title. Each item view is inflated
 * from the layout id given to the constructor, and that layout's root must be a TextView. The
 * first time a file is shown, its icon is replaced by a thumbnail; a folder icon stands in when it
 * has none. The file is then marked filtered, so later binds reuse the stored thumbnail.
 */
package com.midavan.topwallpaper.fileselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirarix.topwallpaper.vol4.R;

import java.util.List;

/**
 * Adapter for SDCard files.
 * 
 */
public class FileAdapter extends ArrayAdapter<SDCardFile> {
    private final LayoutInflater mInflater;

    private Context mContext;
    private int textResourceId;

    public FileAdapter(Context context, int textViewResourceId, List<SDCardFile> files) {
        // The superclass gets resource 0 because getView inflates textResourceId itself.
        super(context, 0, files);
        mContext = context;
        textResourceId = textViewResourceId;
        mInflater = LayoutInflater.from(context);            
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SDCardFile file = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(textResourceId, parent, false);
        }             
        if(!file.filtered){
            if(file.getIcon()==null)
                file.setIcon(mContext.getResources().getDrawable(R.drawable.folder32));
            file.setIcon(Utilities.createIconThumbnail(file.getIcon(), getContext()));
            file.filtered = true;
        }
        
        TextView item = (TextView) convertView;
        item.setCompoundDrawablesWithIntrinsicBounds(null, file.getIcon(), null, null);
        item.setText(file.getTitle());

        return convertView;
    }
}
