/*
 * Lists the phone's contacts with their current photos and lets the user set a contact's photo
 * from an image in the app's assets. onCreate fills the list, reads the "singleUrl" extra and
 * decodes that asset into thumbnail and JPEG bytes in stream. Clicking a row stores the contact's
 * URI in peopleUri and shows a preview dialog. Add starts a worker thread that writes the photo,
 * and ListContactsHandler then dismisses the progress dialog and shows a toast. The worker reads
 * peopleUri, stream and isLocal, which the UI thread sets beforehand.
 */
package com.brirarix.topwallpaper;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.brirarix.topwallpaper.vol4.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 桌面联系人
 */
public class ListContactsActivity extends ListActivity implements Runnable,
        GetBitmapCallback{
    /** 图片的byte流 **/
    private byte[] thumbArray;
    private Uri peopleUri;
    private SimpleCursorAdapter myAdapter;
    private ProgressDialog progress = null;
    private Handler handler = new ListContactsHandler();
    private static final String FILED_NAME = "name";
    private Bitmap thumbnail;
    private String fullUrl;
    private ByteArrayOutputStream stream;
    /**
     * loadIcon sets this flag and nothing here clears it, so after onCreate addContactIcon writes
     * stream's bytes rather than thumbArray.
     */
    private boolean isLocal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras must run before loadIcon, because loadIcon opens the asset path that getExtras
        // stores in fullUrl.
        populateList();
        getExtras();
        loadIcon();
    }

    /**
     * 添加联系人头像
     */
    private void addContactIcon() {
        // thumbArray is only filled by onBitmapLoaded; the other branch uses the JPEG built by
        // loadIcon.
        if (!isLocal) {
            Contacts.People.setPhotoData(getContentResolver(), peopleUri,
                    thumbArray);
        } else {
            Contacts.People.setPhotoData(getContentResolver(), peopleUri,
                    stream.toByteArray());
        }
    }

    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a "singleUrl" string extra holding an asset path, for
        // example a path under the wallpaper folders.
        fullUrl = bundle.getString("singleUrl");
    }

    /**
     * The image named by the extra is read from assets, not fetched from the network, and stored
     * as a JPEG at quality 75. It is decoded with inSampleSize 4, at a quarter of its width and
     * height. If the asset cannot be opened, thumbnail stays null and the compress call throws.
     */
    private void loadIcon() {
        AssetManager am = getAssets();
        isLocal = true;
         BitmapFactory.Options opt = new BitmapFactory.Options();
         opt.inSampleSize = 4; 
        try {
            InputStream is = am.open(fullUrl);
            thumbnail = BitmapFactory.decodeStream(is, null, opt);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stream = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 75, stream);
    }

    private void populateList() {
        // Queries the members of the system contacts group, sorted by the name column.
        Uri membersUri = Uri
                .parse("content://contacts/groups/system_id/Contacts/members");
        Cursor myCursor = getContentResolver().query(membersUri, null, null,
                null, FILED_NAME);
        // The activity manages the cursor from here on, handling it across its own lifecycle.
        startManagingCursor(myCursor);
        String[] from = new String[] { FILED_NAME };
        int[] to = new int[] { R.id.contact_name };
        // The adapter copies the name column into contact_name; ContactListAdapter adds the photo.
        myAdapter = new ContactListAdapter(this, R.layout.contact_item,
                myCursor, from, to);
        setListAdapter(myAdapter);
    }

    /**
     * Previews the thumbnail decoded by loadIcon. Both buttons share one listener, which acts only
     * on Add.
     */
    private void showDialog() {
        LayoutInflater factory = LayoutInflater
                .from(getApplicationContext());
        View myView = factory.inflate(R.layout.contact_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setIcon(android.R.drawable.ic_input_add)
                .setTitle("Add Contact Icon")
                .setView(myView);
        ListContactsDialogListener listener = new ListContactsDialogListener();
        dialogBuilder.setPositiveButton("Add", listener);
        dialogBuilder.setNegativeButton("Cancel", listener).show();
        ImageView image = (ImageView) myView
                .findViewById(R.id.dialog_contact_image);
        // The image is looked up in the inflated myView, which is the dialog's content, so setting
        // it after show still updates the dialog.
        image.setImageBitmap(thumbnail);
    }

    public void onBitmapError() {
        // This assumes onBitmapStart ran first and created progress.
        progress.dismiss();
        Toast.makeText(this, "Sorry,can not fecch the icon", Toast.LENGTH_SHORT).show();
    }

    public void onBitmapLoaded(Bitmap bitmap, byte[] buf) {
        this.thumbnail = bitmap;
        this.thumbArray = buf;
        progress.dismiss();
    }

    public void onBitmapStart() {
        progress = ProgressDialog.show(this, "LiveHome", "Loading the icon...",
                true);
    }

    protected void onListItemClick(ListView listView, View view,
            int position, long id) {
        // The adapter's cursor is moved to the clicked row before its _id is read.
        Cursor myCur = myAdapter.getCursor();
        myCur.moveToPosition(position);
        int cur_id = myCur.getColumnIndex("_id");
        // The URI is kept in a field because run, on the worker thread, reads it later through
        // addContactIcon.
        peopleUri = ContentUris.withAppendedId(
                Contacts.People.CONTENT_URI, myCur.getLong(cur_id));
        showDialog();
    }

    public void onStart() {
        super.onStart();
        // stream is null here only after onStop has cleared it. On the first start onCreate has
        // already built it, so nothing is reloaded.
        if (stream == null)
            loadIcon();
    }

    /**
     * The stream is closed and cleared when the activity stops, and onStart builds it again when
     * the activity comes back.
     */
    protected void onStop() {
        try {
            if (this.stream != null) {
                this.stream.close();
                this.stream = null;
            }
            super.onStop();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the thread from startThread. Writing the photo happens off the UI thread, and the
     * message hands the dialog and toast work back to the handler's thread.
     */
    public void run() {
        addContactIcon();
        handler.sendEmptyMessage(0);
    }

    private void startThread() {
        // The progress dialog is created before the thread starts, so the handler always has one
        // to dismiss.
        progress = ProgressDialog.show(this, "LiveHome",
                "Set icon to contact", true);
        Thread thread = new Thread(this);
        thread.start();
    }

    protected void onDestroy() {
        // Detaches the adapter from the list before the activity is torn down.
        if (getListView() != null)
            getListView().setAdapter(null);
        super.onDestroy();
    }

    public class ContactListAdapter extends SimpleCursorAdapter {
        public ContactListAdapter(Context context, int layout,
                Cursor myCursor, String[] from,
                int[] to) {
            super(context, layout, myCursor, from,
                    to);
        }

        /**
         * Loads each row's stored contact photo on the UI thread while the row is bound, then lets
         * the superclass fill in the name text.
         */
        public void bindView(View view, Context context,
                Cursor cursor) {
            ImageView image = (ImageView) view
                    .findViewById(R.id.contact_image);
            int id = cursor.getColumnIndex("_id");
            Uri uri = ContentUris.withAppendedId(
                    Contacts.People.CONTENT_URI,
                    cursor.getLong(id));
            Bitmap myBitmap = Contacts.People.loadContactPhoto(context,
                    uri, 0, null);
            image.setImageBitmap(myBitmap);
            super.bindView(view, context, cursor);
        }
    }

    public class ListContactsDialogListener implements
            DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int witch) {
            switch (witch) {
                // Only Add starts the worker; Cancel reaches default and does nothing beyond the
                // dialog closing.
                case DialogInterface.BUTTON_POSITIVE:
                    startThread();
                default:
                    break;
            }
        }
    }

    public class ListContactsHandler extends Handler {
        public void handleMessage(Message msg) {
            // Handles the message sent by run after the photo write and dismisses the dialog
            // opened in startThread.
            progress.dismiss();
            Toast.makeText(ListContactsActivity.this,
                    "Add contact icon successful", Toast.LENGTH_SHORT).show();
        }
    }
}
