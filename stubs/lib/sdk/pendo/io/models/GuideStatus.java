// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.models;

/** What happened to a guide. */
public enum GuideStatus { SHOWN, DISMISSED, FAILED }
