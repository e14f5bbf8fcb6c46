// Stand-in for Mixpanel's analytics client (not served by Maven Central): keeps the instance
// registry and the stored referral preferences that the app's start-up reads.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class MixpanelAPI {
    /** Instances by token, then by application context. */
    public static final HashMap<String, java.util.Map<Context, MixpanelAPI>> k = new HashMap<>();
    public static final PrefsLoader l = new PrefsLoader();
    public static Future<SharedPreferences> m;

    public final Context context;
    public final String token;
    public final Future<SharedPreferences> referrerPrefs;

    public MixpanelAPI(Context context, Future<SharedPreferences> referrerPrefs, String token) {
        this.context = context;
        this.referrerPrefs = referrerPrefs;
        this.token = token;
    }

    /** Registers the instance for app links; the stand-in has no app-link listener to add. */
    public static void i(Context context, MixpanelAPI instance) {
    }

    /** Checks the launch intent for an invite link; the stand-in has none to look for. */
    public static void b(Context context) {
    }

    public static final class PrefsLoader {
        public Future<SharedPreferences> b(Context context, String name, Object listener) {
            return CompletableFuture.completedFuture(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }

    /** Sends the queued events; the stand-in sends nothing, so none are queued. */
    public void flush() {
    }

    /** Forgets the user's identity and properties: the stand-in clears its stored preferences. */
    public void reset() {
        try {
            if (referrerPrefs != null) referrerPrefs.get().edit().clear().apply();
        } catch (Exception e) {
            android.util.Log.w("MixpanelAPI", "reset", e);
        }
    }

    /** Properties sent with every event, and the user's distinct id. */
    public final org.json.JSONObject superProperties = new org.json.JSONObject();
    public String distinctId;

    public void registerSuperProperties(org.json.JSONObject properties) {
        for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.get(key));
            } catch (org.json.JSONException e) {
                android.util.Log.w("MixpanelAPI", "registerSuperProperties", e);
            }
        }
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    /** Records an event; the stand-in sends nothing. */
    public void track(String eventName, org.json.JSONObject properties) {
    }
}
