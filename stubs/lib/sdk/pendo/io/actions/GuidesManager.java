// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.actions;

import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.models.GuideStatus;

public final class GuidesManager {
    private GuidesManager() {}

    /** Records the status that the guide reported. */
    public static void e(GuideModel model, GuideStatus status) { model.status = status; }
}
