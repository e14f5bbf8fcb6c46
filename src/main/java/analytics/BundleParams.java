package analytics;

import android.os.Bundle;
import app.settings.SettingsStore;

/** Fills an analytics event's parameters. */
public final class BundleParams {
    private BundleParams() {
    }

    /** Puts the signed-in user's id under [userKey] and [value] under [key]. */
    public static void putEventParams(Bundle bundle, String userKey, String key, String value) {
        bundle.putString(userKey, SettingsStore.currentPeopleId());
        bundle.putString(key, value);
    }
}
