// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.actions;

import android.animation.Animator;

/** Keeps the guide animation that runs now. */
public class VisualAnimationManager {
    public Animator current;

    /** The animation ended: it is no longer current. */
    public static void f(VisualAnimationManager manager, Animator animator) {
        if (manager.current == animator) manager.current = null;
    }
}
