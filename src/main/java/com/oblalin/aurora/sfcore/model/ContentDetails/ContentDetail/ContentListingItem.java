/*
 * Gson reads status, message and result into read-only fields; the inherited code and errorMessage
 * are transient, so Gson skips them.
 */
package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.sfcore.model.KalturaResult;

/** Reply of the content detail call: status, message and the content. */
public class ContentListingItem extends KalturaResult {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    /**
     * Null when the JSON has no result key.
     */
    @SerializedName("result") private PageDetailModel result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public PageDetailModel getResult() { return result; }
}
