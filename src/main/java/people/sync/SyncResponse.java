/*
 * Gson model of the top-level people sync response. It holds status and message strings,
 * timestamps including a people poll timestamp, an optional redirect value, debug logs, and a
 * SyncResult under result. The payload nests two levels deep. For example,
 * {"result":{"result":{"updateList":[...]}}} is read through
 * getResult().getUpdateResult().getUpdateList().
 */
package people.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SyncResponse {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("i18nmessage")
    private String i18nmessage;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("responseTimeStamp")
    private String responseTimeStamp;
    @Expose
    @SerializedName("peoplePollTimeStamp")
    private String peoplePollTimeStamp;
    @Expose
    @SerializedName("result")
    private SyncResult result;
    /**
     * Declared as Object, so Gson decides the runtime type from the JSON value, for example a
     * String for a JSON string.
     */
    @Expose
    @SerializedName("redirectUrl")
    private Object redirectUrl;
    @Expose
    @SerializedName("debugLogs")
    private List<String> debugLogs = null;

    public List<String> getDebugLogs() {
        return debugLogs;
    }

    public void setDebugLogs(List<String> debugLogs) {
        this.debugLogs = debugLogs;
    }

    public String getI18nmessage() {
        return i18nmessage;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    public void setMessage(String message) {
        // A null argument is stored as "", so after this call getMessage returns a non-null
        // string.
        this.message = message != null ? message : "";
    }

    public String getMessage() {
        return message;
    }

    public String getPeoplePollTimeStamp() {
        return peoplePollTimeStamp;
    }

    public void setPeoplePollTimeStamp(String peoplePollTimeStamp) {
        this.peoplePollTimeStamp = peoplePollTimeStamp;
    }

    public void setStatus(String status) {
        // Same rule as setMessage: setStatus(null) leaves status equal to "".
        this.status = status != null ? status : "";
    }

    public String getStatus() {
        return status;
    }

    public SyncResult getResult() {
        return result;
    }

    public void setResult(SyncResult result) {
        this.result = result;
    }

    public Object getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(Object redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }
}
