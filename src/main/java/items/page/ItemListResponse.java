/*
 * Gson model of a paged item list response. It carries status and message strings, an i18n
 * message, a response timestamp, optional debug log lines and an ItemPage under the result key.
 * Each field maps to the JSON key named in @SerializedName. @Expose matters only when the Gson
 * instance excludes fields without that annotation.
 */
package items.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ItemListResponse {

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
    /**
     * Null when the JSON has no result key, since the field has no initial value.
     */
    @Expose
    @SerializedName("result")
    private ItemPage result;
    /**
     * Starts as null, so an instance built from JSON without debugLogs returns null from the
     * getter rather than an empty list.
     */
    @Expose
    @SerializedName("debugLogs")
    private List<String> debugLogs = null;

    /**
     * May return null; check before iterating.
     */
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
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public ItemPage getResult() {
        return result;
    }

    public void setResult(ItemPage result) {
        this.result = result;
    }

}
