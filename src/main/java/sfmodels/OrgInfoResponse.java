/*
 * Carries the work e-mail check reply as Gson reads it: status, message, a numeric error code and
 * a Result. Result holds the encrypted orgInfo string and orgId from the reply, plus unannotated
 * fields that the caller sets one by one after decrypting orgInfo.
 */
package sfmodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the work e-mail check: its status, error and the org's sign-in settings, which arrive
 * encrypted in result.orgInfo and are filled in once decrypted.
 */
public class OrgInfoResponse {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    /**
     * A primitive int, so a reply without errorCode reads as 0, not null.
     */
    @SerializedName("errorCode") private int errorCode;
    /**
     * Null when the reply has no result object, and getResult then returns null.
     */
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public int getErrorCode() { return errorCode; }
    public Result getResult() { return result; }

    public static class Result {
        /**
         * The encrypted settings blob; it has no setter, while the fields below are filled from
         * its decrypted content.
         */
        @SerializedName("orgInfo") private String orgInfo;
        @SerializedName("orgId") private String orgId;
        private String org_name;
        private String simpplrHomeUrl;
        private String simpplrBaseUrl;
        private String simpplr_rest_services_base_url;
        private String orgSfOauthUrl;
        private String orgSfInstanceUrl;
        private String clientId;
        private String clientSecret;
        private String redirect_url;
        /**
         * These primitive flags default to false when never set.
         */
        private boolean autoFillDomain;
        private boolean loginUsingMobileBrowser;
        private String mobile_app_pulse_image_url;
        private String mobile_app_splash_image_url;

        public String getOrgInfo() { return orgInfo; }
        public String getOrgId() { return orgId; }
        /**
         * Setters overwrite any value Gson already read, so the decrypted settings replace it.
         */
        public void setOrgId(String orgId) { this.orgId = orgId; }
        public String getOrg_name() { return org_name; }
        public void setOrg_name(String org_name) { this.org_name = org_name; }
        public void setSimpplrHomeUrl(String simpplrHomeUrl) { this.simpplrHomeUrl = simpplrHomeUrl; }
        public String getSimpplrBaseUrl() { return simpplrBaseUrl; }
        public void setSimpplrBaseUrl(String simpplrBaseUrl) { this.simpplrBaseUrl = simpplrBaseUrl; }
        public String getSimpplr_rest_services_base_url() { return simpplr_rest_services_base_url; }
        public void setSimpplr_rest_services_base_url(String url) { this.simpplr_rest_services_base_url = url; }
        public String getOrgSfOauthUrl() { return orgSfOauthUrl; }
        public void setOrgSfOauthUrl(String orgSfOauthUrl) { this.orgSfOauthUrl = orgSfOauthUrl; }
        public void setOrgSfInstanceUrl(String orgSfInstanceUrl) { this.orgSfInstanceUrl = orgSfInstanceUrl; }
        public String getClientId() { return clientId; }
        public void setClientId(String clientId) { this.clientId = clientId; }
        public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
        public String getRedirect_url() { return redirect_url; }
        public void setRedirect_url(String redirect_url) { this.redirect_url = redirect_url; }
        public void setAutoFillDomain(boolean autoFillDomain) { this.autoFillDomain = autoFillDomain; }
        public void setLoginUsingMobileBrowser(boolean value) { this.loginUsingMobileBrowser = value; }
        public void setMobile_app_pulse_image_url(String url) { this.mobile_app_pulse_image_url = url; }
        public void setMobile_app_splash_image_url(String url) { this.mobile_app_splash_image_url = url; }
    }
}
