// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.p7;

import android.animation.Animator;

public class c_2 {
    /** Told when an animation ends. */
    public interface c_3 { void a(Animator animator); }
}
