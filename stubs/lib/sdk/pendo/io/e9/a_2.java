// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.e9;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    private a_2() {}

    /** Sets the "enabled" flag of a guide's JSON description. */
    public static void e(JSONObject json, Boolean enabled) throws JSONException {
        json.put("enabled", Boolean.TRUE.equals(enabled));
    }
}
