package com.simpplr.cb.softbanksbgi;

/** The app's build flags (the Android build would generate this class): the recognition hub is built in. */
public final class BuildConfig {
    public static final boolean IS_FEATURE_RECOGNITION_HUB_ENABLED = true;

    private BuildConfig() {
    }
}
