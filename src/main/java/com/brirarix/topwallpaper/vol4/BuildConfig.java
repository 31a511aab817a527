package com.brirarix.topwallpaper.vol4;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
