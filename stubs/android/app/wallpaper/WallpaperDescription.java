package android.app.wallpaper;

/**
 * Stand-in: Robolectric's WallpaperManager shadow for SDK 35 refers to this class,
 * which android-all 15 lacks. Empty, so that the shadow loads.
 */
public final class WallpaperDescription {
}
