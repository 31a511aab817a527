package com.brirarix.topwallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, to which the app's threads post, until the condition holds. */
public final class Wait {
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after about 5 s (500 × 10 ms) and then fails through assertTrue.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
