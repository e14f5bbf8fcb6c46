// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.actions;

import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView;

/** Holds the floating guide view shown now. */
public class PendoFloatingVisualGuideManager {
    public PendoFloatingVisualGuideView shown;

    /** A view that failed to show is dropped. */
    public static void a(PendoFloatingVisualGuideManager manager, PendoFloatingVisualGuideView view) {
        if (manager.shown == view) manager.shown = null;
    }
}
