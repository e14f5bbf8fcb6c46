/*
 * Holds the envelope of a calendar API reply as Gson reads it: status, message, localized message
 * and timestamp as raw strings, with the events page nested under result. Callers reach the page
 * through getResult and judge it by the status fields beside it.
 */
package app.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;

    /**
     * Stays null when the reply has no result key, so callers must check it before reading any
     * event list.
     */
    @SerializedName("result")
    @Expose
    private EventsPage result;

    @SerializedName("status")
    @Expose
    private String status;

    public String getI18nmessage() {
        return this.i18nmessage;
    }

    public String getMessage() {
        return this.message;
    }

    public String getResponseTimeStamp() {
        return this.responseTimeStamp;
    }

    public EventsPage getResult() {
        return this.result;
    }

    public String getStatus() {
        return this.status;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(EventsPage result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
