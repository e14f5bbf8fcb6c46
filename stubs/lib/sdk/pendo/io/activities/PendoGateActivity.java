// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.activities;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/** The screen that pairs a device with the guide designer; keeps the values it was given. */
public class PendoGateActivity extends Activity {
    public static final Map<String, String> VALUES = new HashMap<>();

    public static void b(String key, String value) { VALUES.put(key, value); }
}
