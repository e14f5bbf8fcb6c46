package app.home;

import android.os.Bundle;

import app.settings.SettingsStore;

/** Fills analytics bundles. */
public final class BundleUtils {

    /** Puts the signed-in user's people id under userKey and value under key. */
    public static void putUserIdAndValue(Bundle bundle, String userKey, String key, String value) {
        bundle.putString(userKey, SettingsStore.getPeopleIdFallback());
        bundle.putString(key, value);
    }
}
