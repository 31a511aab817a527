/*
 * Checks the promotion panel in both of its modes. The package is instrumented so that DiggAPI's
 * time reads come from ShadowSystemClock. That lets a test move time forward and watch the
 * once-per-period rule decide whether launching the main activity starts DiggActivity. The stored
 * last-start time persists between launches within a test, so later calls in
 * promotionStartsItselfOncePerPeriod see the earlier launch. The remaining tests cover the
 * tab-hosted panel, with its close button hidden and a download button that opens the store, and
 * the auto-started panel, which finishes itself after exactly ATUO_CLOSE_TIME ms.
 */
package com.brirarix.api.appdig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirarix.topwallpaper.WallpaperManagerActivity;
import com.brirarix.topwallpaper.vol4.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

/** The "more" tab and the periodic promotion. DiggAPI is instrumented so that it reads Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brirarix.api.appdig")
public class DiggTest {
    /**
     * The shadow records each started intent, so the tests can read back what the app launched.
     */
    private final ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());

    /** Robolectric's clock starts at the epoch; a phone's is long past one period after it. */
    @Before
    public void setClock() {
        // The clock now reads exactly one period. The stored default is 0, so the difference
        // equals the period, is not less than it, and the first launch starts the panel.
        ShadowSystemClock.advanceBy(Duration.ofMillis(DiggConstant.DIGG_PERIOD_TIME));
    }

    private Intent launch() {
        // Clearing first means a null result shows that this particular launch started nothing.
        app.clearNextStartedActivities();
        Robolectric.buildActivity(WallpaperManagerActivity.class).setup();
        return app.getNextStartedActivity();
    }

    @Test
    public void moreTabShowsThePanelWhoseDownloadOpensTheStore() {
        WallpaperManagerActivity main = Robolectric.buildActivity(WallpaperManagerActivity.class).setup().get();
        // Tab 1 hosts DiggActivity without a "type" extra, so the manual mode applies.
        main.getTabHost().setCurrentTab(1);
        DiggActivity more = (DiggActivity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals(View.GONE, more.findViewById(R.id.close).getVisibility());
        // Discards the auto-start recorded during setup, so the next recorded intent is the store
        // link.
        app.clearNextStartedActivities();
        more.findViewById(R.id.download).performClick();
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + DiggConstant.DIGG_APP_PKGNAME, store.getDataString());
    }

    @Test
    public void promotionStartsItselfOncePerPeriod() {
        Intent auto = launch();
        assertEquals(DiggActivity.class.getName(), auto.getComponent().getClassName());
        assertEquals(DiggConstant.AUTO_START_TYPE, auto.getIntExtra("type", 0));
        assertTrue(auto.getBooleanExtra(DiggConstant.IS_AUTO_CLOSE_KEY, false));
        // The clock is now one second short of a period after the stored start, so DiggAPI returns
        // early. One more second makes the difference equal to the period, and the panel starts
        // again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(DiggConstant.DIGG_PERIOD_TIME - 1000));
        assertNull(launch());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertEquals(DiggActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void autoStartedPanelClosesAfterItsTime() {
        // Only create() is run, so onDestroy never removes the pending close.
        DiggActivity auto = Robolectric.buildActivity(DiggActivity.class, launch()).create().get();
        assertEquals(View.VISIBLE, auto.findViewById(R.id.close).getVisibility());
        // idleFor advances the looper clock and runs due messages; after ATUO_CLOSE_TIME - 1 ms
        // the close is not yet due, and one more millisecond triggers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DiggConstant.ATUO_CLOSE_TIME - 1));
        assertFalse(auto.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(auto.isFinishing());
    }
}
