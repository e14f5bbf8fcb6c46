// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.g9;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {
    private c_2() {}

    /** Opens the intent from the activity when there is one. */
    public static void b(Activity activity, Intent intent) {
        if (activity != null) activity.startActivity(intent);
    }
}
