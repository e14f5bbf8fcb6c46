/*
 * Gson fills these classes from the app config reply: each field reads the JSON key named in its
 * SerializedName, and branding nests several objects deep down to colours and a logo URL. Nothing
 * is checked or converted here; callers read values through the getters. An absent key leaves a
 * primitive at false or 0 and an object or boxed field at null, so every nested step, as in
 * getResult().getBranding().getValues().getGeneral(), needs a null check.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** Reply of the app config call: the org's branding, feature flags, counts and segment data. */
public class ConfigResponse {
    /**
     * Integer, so a reply without "status" yields null rather than 0; unbox only after a null
     * check.
     */
    @SerializedName("status") private Integer status;
    /**
     * Null when the reply has no "result" object; every getter chain starts here.
     */
    @SerializedName("result") private Result result;

    public Integer getStatus() { return status; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("branding") private Branding branding;
        /**
         * A primitive, so a missing or null key reads as false; only the boxed Boolean fields
         * below can show that a key was absent.
         */
        @SerializedName("launchpadEnabled") private boolean launchpadEnabled;
        @SerializedName("isAutomatedTranslationEnabled") private boolean automatedTranslationEnabled;
        @SerializedName("feedPlaceholder") private String feedPlaceholder;
        @SerializedName("isFeedEnabled") private boolean feedEnabled;
        /**
         * Kept as the raw string sent; no set of allowed values is enforced here.
         */
        @SerializedName("feedMode") private String feedMode;
        @SerializedName("isHomeCarouselEnabled") private boolean homeCarouselEnabled;
        @SerializedName("isSiteCarouselEnabled") private boolean siteCarouselEnabled;
        /**
         * Gson builds this map from any JSON object, so nested numbers arrive as Double, objects
         * as LinkedTreeMap and arrays as ArrayList; readers must cast to match.
         */
        @SerializedName("socialCampaignsSettings") private Map<String, Object> socialCampaignsSettings;
        @SerializedName("socialCampaignsFacebookAppId") private String socialCampaignsFacebookAppId;
        @SerializedName("isEventOn") private boolean eventOn;
        @SerializedName("isPageOn") private boolean pageOn;
        @SerializedName("isAlbumOn") private boolean albumOn;
        @SerializedName("isStreetDisplayOn") private boolean streetDisplayOn;
        /**
         * Zero when the key is missing, the same as a real zero.
         */
        @SerializedName("listingLoadSize") private int listingLoadSize;
        @SerializedName("isMaintenanceModeEnabled") private boolean maintenanceModeEnabled;
        @SerializedName("department") private String department;
        @SerializedName("isMobileAppAdditionalSecurityEnabled") private boolean mobileAppAdditionalSecurityEnabled;
        @SerializedName("isSegmentationInProgress") private boolean segmentationInProgress;
        @SerializedName("isSegmentsEnabled") private boolean segmentsEnabled;
        @SerializedName("isSharePointFullSearchEnabled") private boolean sharePointFullSearchEnabled;
        /**
         * Boxed Boolean: null means the key was absent, so unboxing it directly can throw a
         * NullPointerException; recognitionUserReady and expertiseControlledByManager behave the
         * same way.
         */
        @SerializedName("microsoftTeamsEnabled") private Boolean microsoftTeamsEnabled;
        @SerializedName("isRecognitionUserReady") private Boolean recognitionUserReady;
        @SerializedName("releaseVersion") private String releaseVersion;
        /**
         * sysAdmin and isSysAdmin read two different JSON keys into separate fields, so
         * getSysAdmin() and isSysAdmin() can disagree; unlistedManager and isUnlistedManager pair
         * up the same way.
         */
        @SerializedName("sysAdmin") private boolean sysAdmin;
        @SerializedName("unlistedManager") private boolean unlistedManager;
        @SerializedName("expertiseControlledByManager") private Boolean expertiseControlledByManager;
        /**
         * Element type Object, so each entry comes back as a LinkedTreeMap, String, Double or
         * Boolean depending on the JSON; the list is null, not empty, when the key is absent.
         */
        @SerializedName("feedbackRecipients") private List<Object> feedbackRecipients;
        @SerializedName("addOns") private List<String> addOns;
        @SerializedName("isNewTiptapEnabled") private boolean newTiptapEnabled;
        @SerializedName("isEmailProductResearch") private boolean emailProductResearch;
        @SerializedName("hasConnectedDropboxAccount") private boolean hasConnectedDropboxAccount;
        @SerializedName("hasConnectedGoogleDriveAccount") private boolean hasConnectedGoogleDriveAccount;
        @SerializedName("isSharepointEnabled") private boolean sharepointEnabled;
        @SerializedName("isCRMEnabled") private boolean crmEnabled;
        /**
         * A string, not a flag; its values are not interpreted in this class.
         */
        @SerializedName("allowFileUpload") private String allowFileUpload;
        /**
         * Primitive counts: a missing key and a real zero look the same.
         */
        @SerializedName("peopleCount") private int peopleCount;
        @SerializedName("notificationCount") private int notificationCount;
        @SerializedName("isSysAdmin") private boolean isSysAdmin;
        @SerializedName("isUnlistedManager") private boolean isUnlistedManager;
        @SerializedName("packageVersion") private String packageVersion;
        /**
         * Colours stay as text; parsing them, and coping with a missing or malformed value, is
         * left to callers.
         */
        @SerializedName("alertBackgroundColor") private String alertBackgroundColor;
        @SerializedName("alertTextColor") private String alertTextColor;
        @SerializedName("segmentID") private String segmentID;
        @SerializedName("segmentAttributeValue") private String segmentAttributeValue;
        @SerializedName("segmentColumnName") private String segmentColumnName;
        @SerializedName("enterpriseSearchList") private List<Object> enterpriseSearchList;
        /**
         * The field keeps the underscore from the "deploy_env" key, so its getter is
         * getDeploy_env().
         */
        @SerializedName("deploy_env") private String deploy_env;
        @SerializedName("harnessKey") private String harnessKey;

        public Branding getBranding() { return branding; }
        /**
         * Getters mix get and is prefixes; only the return type tells a plain boolean from a
         * nullable Boolean.
         */
        public boolean getLaunchpadEnabled() { return launchpadEnabled; }
        public boolean isAutomatedTranslationEnabled() { return automatedTranslationEnabled; }
        public String getFeedPlaceholder() { return feedPlaceholder; }
        public boolean isFeedEnabled() { return feedEnabled; }
        public String getFeedMode() { return feedMode; }
        public boolean isHomeCarouselEnabled() { return homeCarouselEnabled; }
        public boolean isSiteCarouselEnabled() { return siteCarouselEnabled; }
        public Map<String, Object> getSocialCampaignsSettings() { return socialCampaignsSettings; }
        public String getSocialCampaignsFacebookAppId() { return socialCampaignsFacebookAppId; }
        public boolean isEventOn() { return eventOn; }
        public boolean isPageOn() { return pageOn; }
        public boolean isAlbumOn() { return albumOn; }
        public boolean isStreetDisplayOn() { return streetDisplayOn; }
        public int getListingLoadSize() { return listingLoadSize; }
        public boolean isMaintenanceModeEnabled() { return maintenanceModeEnabled; }
        public String getDepartment() { return department; }
        public boolean isMobileAppAdditionalSecurityEnabled() { return mobileAppAdditionalSecurityEnabled; }
        public boolean isSegmentationInProgress() { return segmentationInProgress; }
        public boolean isSegmentsEnabled() { return segmentsEnabled; }
        public boolean isSharePointFullSearchEnabled() { return sharePointFullSearchEnabled; }
        public Boolean getMicrosoftTeamsEnabled() { return microsoftTeamsEnabled; }
        /**
         * Despite the is prefix this returns a Boolean that is null when the key was absent.
         */
        public Boolean isRecognitionUserReady() { return recognitionUserReady; }
        public String getReleaseVersion() { return releaseVersion; }
        public boolean getSysAdmin() { return sysAdmin; }
        public boolean getUnlistedManager() { return unlistedManager; }
        public Boolean getExpertiseControlledByManager() { return expertiseControlledByManager; }
        public List<Object> getFeedbackRecipients() { return feedbackRecipients; }
        public List<String> getAddOns() { return addOns; }
        public boolean isNewTiptapEnabled() { return newTiptapEnabled; }
        public boolean isEmailProductResearch() { return emailProductResearch; }
        public boolean getHasConnectedDropboxAccount() { return hasConnectedDropboxAccount; }
        public boolean getHasConnectedGoogleDriveAccount() { return hasConnectedGoogleDriveAccount; }
        public boolean isSharepointEnabled() { return sharepointEnabled; }
        public boolean isCRMEnabled() { return crmEnabled; }
        public String getAllowFileUpload() { return allowFileUpload; }
        public int getPeopleCount() { return peopleCount; }
        public int getNotificationCount() { return notificationCount; }
        /**
         * Reads the "isSysAdmin" key, not the field that getSysAdmin() returns.
         */
        public boolean isSysAdmin() { return isSysAdmin; }
        public boolean isUnlistedManager() { return isUnlistedManager; }
        public String getPackageVersion() { return packageVersion; }
        public String getAlertBackgroundColor() { return alertBackgroundColor; }
        public String getAlertTextColor() { return alertTextColor; }
        public String getSegmentID() { return segmentID; }
        public String getSegmentAttributeValue() { return segmentAttributeValue; }
        public String getSegmentColumnName() { return segmentColumnName; }
        /**
         * Like feedbackRecipients, its elements are untyped Gson values.
         */
        public List<Object> getEnterpriseSearchList() { return enterpriseSearchList; }
        public String getDeploy_env() { return deploy_env; }
        public String getHarnessKey() { return harnessKey; }
    }

    /**
     * Holds only the "values" object; a colour sits at branding.values.general, and each step may
     * be null.
     */
    public static class Branding {
        @SerializedName("values") private Values values;
        public Values getValues() { return values; }
    }

    /**
     * The three branding sections are mapped independently, so any one can be absent while the
     * others are present.
     */
    public static class Values {
        @SerializedName("general") private General general;
        @SerializedName("header") private Header header;
        @SerializedName("logo") private Logo logo;
        public General getGeneral() { return general; }
        public Header getHeader() { return header; }
        public Logo getLogo() { return logo; }
    }

    /**
     * Light and dark colours are separate keys; a missing dark value stays null and is not derived
     * from the light one here.
     */
    public static class General {
        @SerializedName("primaryColor") private String primaryColor;
        @SerializedName("primaryLinkColor") private String primaryLinkColor;
        @SerializedName("primaryDarkModeColor") private String primaryDarkModeColor;
        @SerializedName("primaryDarkModeLinkColor") private String primaryDarkModeLinkColor;
        public String getPrimaryColor() { return primaryColor; }
        public String getPrimaryLinkColor() { return primaryLinkColor; }
        public String getPrimaryDarkModeColor() { return primaryDarkModeColor; }
        public String getPrimaryDarkModeLinkColor() { return primaryDarkModeLinkColor; }
    }

    /**
     * The header background colour and preset name, both kept as raw strings.
     */
    public static class Header {
        @SerializedName("backgroundColor") private String backgroundColor;
        @SerializedName("preset") private String preset;
        public String getBackgroundColor() { return backgroundColor; }
        public String getPreset() { return preset; }
    }

    /**
     * One more wrapper, so the image URL sits at values.logo.logoImage.imageUrl.
     */
    public static class Logo {
        @SerializedName("logoImage") private LogoImage logoImage;
        public LogoImage getLogoImage() { return logoImage; }
    }

    public static class LogoImage {
        @SerializedName("imageUrl") private String imageUrl;
        /**
         * Returns the URL text as received, possibly null.
         */
        public String getImageUrl() { return imageUrl; }
    }
}
