/*
 * Exercises the main screen end to end. This covers the two tabs and the auto-started panel, the
 * local grid's loaded and scaled thumbnails, and opening a wallpaper from the grid. It also covers
 * saving a wallpaper and setting it as the system wallpaper, plus the exit confirmation on back.
 * localTab waits until the grid's adapter has loaded items. openSecond taps position 1 and builds
 * the screen from the intent it started. Saved files are removed afterwards along with up to two
 * empty parent folders.
 */
package com.brirarix.topwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brirarix.api.appdig.DiggActivity;
import com.brirarix.topwallpaper.vol4.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The tabs, the local wallpapers and the wallpaper screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up main
     * activity.
     */
    private WallpaperManagerActivity main = Robolectric.buildActivity(WallpaperManagerActivity.class).setup().get();

    private WallpaperLocalActivity localTab() throws InterruptedException {
        // The local tab's items load asynchronously, so Wait keeps running the main looper until
        // the adapter has entries.
        WallpaperLocalActivity local = (WallpaperLocalActivity) main.getLocalActivityManager().getCurrentActivity();
        Wait.until(() -> local.getWallpaperAdapter().getCount() > 0);
        return local;
    }

    /** Taps the second thumbnail and opens the screen it starts. */
    private WallpaperDetailActivity openSecond() throws Exception {
        GridView grid = (GridView) localTab().findViewById(R.id.wallpaperGrid);
        // Clearing first makes the next recorded intent the one started by the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Position 1 is the second file, which openShowsTheLargePictureOfTheTappedFile expects to
        // be wallpaper02.tw.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WallpaperDetailActivity.class, open).setup().get();
    }

    @Test
    public void openTheAppShowsTwoTabsWithLocalCurrent() {
        TabHost tabs = main.getTabHost();
        // Tab 0 is the local wallpapers and tab 1 is titled tab_more.
        assertEquals(2, tabs.getTabWidget().getTabCount());
        TextView more = tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.title);
        assertEquals(main.getString(R.string.tab_more), more.getText().toString());
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof WallpaperLocalActivity);
        // Opening the app also starts DiggActivity, because no earlier start time is stored in a
        // fresh test app.
        Intent digg = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiggActivity.class.getName(), digg.getComponent().getClassName());
    }

    @Test
    public void browseShowsOneScaledThumbnailPerAsset() throws Exception {
        WallpaperLocalActivity local = localTab();
        // The loading view is hidden once the thumbnails are in place.
        assertEquals(View.GONE, local.findViewById(R.id.loading).getVisibility());
        String[] files = local.getAssets().list(Constant.WALLPAPER_SMALL_PATH);
        // There is one grid item per file listed under WALLPAPER_SMALL_PATH.
        assertEquals(files.length, local.getWallpaperAdapter().getCount());
        ImageView row = (ImageView) local.getWallpaperAdapter().getView(0, null, null);
        Bitmap thumb = ((BitmapDrawable) row.getDrawable()).getBitmap();
        // Thumbnails are scaled to 150 by 114 dip, converted to pixels and rounded.
        assertEquals(Math.round(WallpaperLocalActivity.dip2px(local, 150)), thumb.getWidth());
        assertEquals(Math.round(WallpaperLocalActivity.dip2px(local, 114)), thumb.getHeight());
    }

    @Test
    public void openShowsTheLargePictureOfTheTappedFile() throws Exception {
        WallpaperDetailActivity detail = openSecond();
        assertEquals("wallpaper02.tw", detail.getIntent().getStringExtra("id"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The shown bitmap is the large 800-pixel-wide picture, and the wait overlay is hidden
        // afterwards.
        assertEquals(800, shown.getWidth());
        assertEquals(View.GONE, detail.findViewById(R.id.wait_layout).getVisibility());
    }

    @Test
    public void saveCopiesThePictureOnceThenFails() throws Exception {
        WallpaperDetailActivity detail = openSecond();
        // The saved copy keeps the base name and takes a .jpg extension, so wallpaper02.tw becomes
        // wallpaper02.jpg under savePath.
        File saved = new File(Constant.savePath + "wallpaper02.jpg");
        try {
            detail.findViewById(R.id.btn_save).performClick();
            assertEquals(detail.getString(R.string.picture_save_text) + saved, ShadowToast.getTextOfLatestToast());
            try (InputStream asset = detail.getAssets().open("wallpaper/800x600/wallpaper02.tw")) {
                // The saved file must match the large asset byte for byte.
                assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(saved.toPath()));
            }
            // Saving again under the same name reports failure.
            detail.findViewById(R.id.btn_save).performClick();
            assertEquals(detail.getString(R.string.picture_save_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            // The file is deleted first, then two levels of parent folders; deleting a folder that
            // is not empty simply fails.
            saved.delete();
            saved.getParentFile().delete();
            saved.getParentFile().getParentFile().delete();
        }
    }

    @Test
    public void setWallpaperSetsTheLargePicture() throws Exception {
        WallpaperDetailActivity detail = openSecond();
        detail.findViewById(R.id.btn_setwallpaper).performClick();
        // Setting the wallpaper finishes asynchronously, so the test waits for any toast before
        // checking its text.
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.set_wallpaper_successfully), ShadowToast.getTextOfLatestToast());
        // The wallpaper manager's shadow keeps the bitmap given for the system wallpaper.
        Bitmap set = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(800, set.getWidth());
        assertEquals(View.GONE, detail.findViewById(R.id.wait_layout).getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        WallpaperLocalActivity local = localTab();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back on the host asks for confirmation instead of leaving at once.
        main.dispatchKeyEvent(back);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.main_exit_confirm), shadowOf(confirm).getMessage().toString());
        // The negative button keeps the local tab running; the positive button below finishes it.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(local.isFinishing());
        main.dispatchKeyEvent(back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(local.isFinishing());
    }
}
