/*
 * Holds one API response as Gson maps it from JSON: a status string, a paged result, a response
 * timestamp, a message and a list of debug log lines. Each field is bound to its JSON key and
 * marked with Expose, so a Gson set up to honour that mark reads and writes it. Every field may be
 * null, and the getters and setters read and write the fields directly with no checks.
 */
package api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ApiResponse {

    @SerializedName(value = "status")
    @Expose
    @Nullable
    private String status;

    /**
     * The nested page of items, with its next-page token and total count, as modelled by
     * PagedResult.
     */
    @SerializedName(value = "result")
    @Expose
    @Nullable
    private PagedResult result;

    @SerializedName(value = "responseTimeStamp")
    @Expose
    @Nullable
    private String responseTimeStamp;

    @SerializedName(value = "message")
    @Expose
    @Nullable
    private String message;

    @SerializedName(value = "debugLogs")
    @Expose
    @Nullable
    private List<String> debugLogs;

    @Nullable
    public final List<String> getDebugLogs() {
        return this.debugLogs;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getResponseTimeStamp() {
        return this.responseTimeStamp;
    }

    @Nullable
    public final PagedResult getResult() {
        return this.result;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setDebugLogs(@Nullable List<String> list) {
        this.debugLogs = list;
    }

    public final void setMessage(@Nullable String str) {
        this.message = str;
    }

    public final void setResponseTimeStamp(@Nullable String str) {
        this.responseTimeStamp = str;
    }

    public final void setResult(@Nullable PagedResult pagedResult) {
        this.result = pagedResult;
    }

    public final void setStatus(@Nullable String str) {
        this.status = str;
    }
}
