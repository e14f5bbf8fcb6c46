/*
 * Maps the session sync reply with Gson: a status and message envelope around a SyncResult. Gson
 * fills the private fields by reflection from the @SerializedName keys, so fields whose Java names
 * differ, such as isSysAdmin or maintenanceMode, still map to the server's keys. A boolean or int
 * missing from the JSON keeps the Java default of false or 0, so an absent flag reads as off,
 * while a missing String stays null.
 */
package app.syncserver;

import com.google.gson.annotations.SerializedName;

/** Reply of the session sync: the user's roles, counts and the org's maintenance state. */
public class SyncResponse {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    /**
     * Null when the reply carries no result object, so getResult must be checked before any flag
     * or count is read.
     */
    @SerializedName("result") private SyncResult result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public SyncResult getResult() { return result; }

    public static class SyncResult {
        @SerializedName("packageVersion") private String packageVersion;
        @SerializedName("isAppManager") private boolean isAppManager;
        @SerializedName("isSystemAdmin") private boolean isSysAdmin;
        @SerializedName("isUnlistedManager") private boolean isUnlistedManager;
        @SerializedName("notificationCount") private int notificationCount;
        @SerializedName("confluenceCustomKBName") private String confluenceCustomKBName;
        @SerializedName("languageLocaleKey") private String languageLocaleKey;
        @SerializedName("isMaintenanceModeEnabled") private boolean maintenanceMode;
        @SerializedName("isSegmentationInProgress") private boolean segmentationInProgress;
        @SerializedName("isSegmentFailed") private boolean segmentFailed;

        public String getPackageVersion() { return packageVersion; }
        public boolean isAppManager() { return isAppManager; }
        public boolean isSysAdmin() { return isSysAdmin; }
        public boolean isUnlistedManager() { return isUnlistedManager; }
        public int getNotificationCount() { return notificationCount; }
        public String getConfluenceCustomKBName() { return confluenceCustomKBName; }
        public String getLanguageLocaleKey() { return languageLocaleKey; }
        public boolean isMaintenanceMode() { return maintenanceMode; }
        public boolean isSegmentationInProgress() { return segmentationInProgress; }
        public boolean isSegmentFailed() { return segmentFailed; }
    }
}
