// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.models;

/** A guide and the last status reported for it. */
public class GuideModel {
    public String guideId;
    public GuideStatus status;
}
