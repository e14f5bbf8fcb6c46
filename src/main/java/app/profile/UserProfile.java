/*
 * Gson maps each key named in @SerializedName onto its field. Id, name and email are public fields
 * read directly, and the rest are read through getters only. Nothing here checks the values.
 */
package app.profile;

import com.google.gson.annotations.SerializedName;

/** The signed-in user's profile as the login profile call returns it. */
public class UserProfile {
    @SerializedName("id") public String uid;
    @SerializedName("name") public String userName;
    @SerializedName("email") public String email;
    /**
     * The locale and timezone strings stay null when their keys are missing.
     */
    @SerializedName("locale") private String locale;
    @SerializedName("timezoneIso") private String timezoneIso;
    @SerializedName("timezoneName") private String timezoneName;
    /**
     * Integer rather than int, so a missing offset reads as null and not as 0.
     */
    @SerializedName("timezoneOffset") private Integer timezoneOffset;
    /**
     * A missing connected-account flag reads as false, the boolean default, which looks the same
     * as a disconnected account.
     */
    @SerializedName("hasConnectedGoogleDriveAccount") private boolean hasConnectedGoogleDriveAccount;
    @SerializedName("hasConnectedBoxAccount") private boolean hasConnectedBoxAccount;
    @SerializedName("hasConnectedOneDriveAccount") private boolean hasConnectedOneDriveAccount;
    @SerializedName("hasConnectedSharepointAccount") private boolean hasConnectedSharepointAccount;
    @SerializedName("isAppManager") private boolean isAppManager;
    @SerializedName("profileImageUrlOriginal") private String profileImageUrlOriginal;
    /**
     * The sort and filter are returned as the server's raw strings.
     */
    @SerializedName("feedSort") private String feedSort;
    @SerializedName("feedFilter") private String feedFilter;
    @SerializedName("hasConnectedLinkedInAccount") private boolean hasConnectedLinkedInAccount;
    @SerializedName("hasConnectedTwitterAccount") private boolean hasConnectedTwitterAccount;

    public String getLocale() { return locale; }
    public String getTimezoneIso() { return timezoneIso; }
    public String getTimezoneName() { return timezoneName; }
    public Integer getTimezoneOffset() { return timezoneOffset; }
    /**
     * The drive and storage flags use isHas getters, and LinkedIn and Twitter use getHas getters.
     * Callers must use these exact names.
     */
    public boolean isHasConnectedGoogleDriveAccount() { return hasConnectedGoogleDriveAccount; }
    public boolean isHasConnectedBoxAccount() { return hasConnectedBoxAccount; }
    public boolean isHasConnectedOneDriveAccount() { return hasConnectedOneDriveAccount; }
    public boolean isHasConnectedSharepointAccount() { return hasConnectedSharepointAccount; }
    public boolean getIsAppManager() { return isAppManager; }
    public String getProfileImageUrlOriginal() { return profileImageUrlOriginal; }
    public String getFeedSort() { return feedSort; }
    public String getFeedFilter() { return feedFilter; }
    public boolean getHasConnectedLinkedInAccount() { return hasConnectedLinkedInAccount; }
    public boolean getHasConnectedTwitterAccount() { return hasConnectedTwitterAccount; }
}
