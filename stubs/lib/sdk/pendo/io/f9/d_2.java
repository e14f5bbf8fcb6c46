// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.f9;

import android.app.Activity;
import java.lang.ref.WeakReference;

public final class d_2 {
    private d_2() {}

    public static WeakReference<Activity> current = new WeakReference<>(null);

    /** The activity in front changed. */
    public static void I(Activity activity, Object unused) { current = new WeakReference<>(activity); }
}
