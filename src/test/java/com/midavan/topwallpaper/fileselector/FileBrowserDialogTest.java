/*
 * Checks the wallpaper screen's folder dialog against the real files under /sdcard. The test
 * creates topwallpaper-test/sub there, opens the screen for wallpaper01.tw and shows dialog 1,
 * which is a FileBrowserDialog rooted at /sdcard. It taps the test folder, goes up a level and
 * taps in again, then saves twice, expecting one saved copy and then a failure. The finally block
 * removes everything it created, and removes /sdcard itself only if the test created it.
 */
package com.midavan.topwallpaper.fileselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brirarix.topwallpaper.WallpaperDetailActivity;
import com.brirarix.topwallpaper.vol4.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper screen's folder dialog saves into the folder tapped in its grid. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserDialogTest {
    /**
     * This is an absolute path on the machine running the test, which may hold other entries.
     */
    private final File sdcard = new File("/sdcard");
    private final File folder = new File(sdcard, "topwallpaper-test");
    private FileGridView grid;
    private TextView path;

    /**
     * The row is found by title rather than by position, because other entries in /sdcard change
     * the order.
     */
    private void tap(String title) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            titles.add(((SDCardFile) grid.getItemAtPosition(i)).getTitle());
        }
        int at = titles.indexOf(title);
        // Each grid item is a TextView whose top compound drawable, index 1, is the icon.
        TextView item = (TextView) grid.getAdapter().getView(at, null, grid);
        assertEquals(title, item.getText().toString());
        assertNotNull(item.getCompoundDrawables()[1]);
        // The item's position is passed as both the position and the id.
        grid.performItemClick(item, at, at);
    }

    @Test
    public void tappedFolderOpensAndTheWallpaperIsSavedThere() {
        boolean hadSdcard = sdcard.exists();
        // mkdirs also creates /sdcard when it is missing, which is why its earlier existence was
        // recorded.
        new File(folder, "sub").mkdirs();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                    .putExtra("id", "wallpaper01.tw");
            WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, open).setup().get();
            detail.showDialog(1);
            FileBrowserDialog dialog = (FileBrowserDialog) ShadowDialog.getLatestDialog();
            grid = dialog.findViewById(R.id.fileBrowser);
            path = dialog.findViewById(R.id.uplevel);
            assertEquals(sdcard.getPath(), path.getText().toString());
            tap(folder.getName());
            assertEquals(folder.getPath(), path.getText().toString());
            // The test folder holds only "sub" until the save below adds a file.
            assertEquals(1, grid.getCount());
            assertEquals("sub", ((SDCardFile) grid.getItemAtPosition(0)).getTitle());
            // Up-level returns to /sdcard, and the label follows.
            dialog.findViewById(R.id.uplevelLayout).performClick();
            assertEquals(sdcard.getPath(), path.getText().toString());
            tap(folder.getName());
            // The save goes into the folder that was tapped last, giving
            // topwallpaper-test/wallpaper01.jpg.
            dialog.findViewById(R.id.savepic).performClick();
            File saved = new File(folder, "wallpaper01.jpg");
            assertTrue(saved.exists());
            assertEquals(detail.getString(R.string.picture_save_text) + saved, ShadowToast.getTextOfLatestToast());
            // The second save to the same folder reports failure.
            dialog.findViewById(R.id.savepic).performClick();
            assertEquals(detail.getString(R.string.picture_save_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            new File(folder, "wallpaper01.jpg").delete();
            new File(folder, "sub").delete();
            folder.delete();
            // /sdcard is removed only when this test created it.
            if (!hadSdcard) {
                sdcard.delete();
            }
        }
    }
}
