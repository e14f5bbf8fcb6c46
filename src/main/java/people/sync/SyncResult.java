/*
 * Gson wrapper between SyncResponse and PeopleUpdateResult. It holds a request timestamp and the
 * inner payload, which is read from a JSON key that is also named result.
 */
package people.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SyncResult {

    @Expose
    @SerializedName("requestTimeStamp")
    private String requestTimeStamp = null;

    /**
     * The JSON key is result, but the field is named updateResult. Renaming the key would break
     * parsing of the nested object.
     */
    @Expose
    @SerializedName("result")
    private PeopleUpdateResult updateResult = null;

    public String getRequestTimeStamp() {
        return requestTimeStamp;
    }

    public PeopleUpdateResult getUpdateResult() {
        return updateResult;
    }

    public void setRequestTimeStamp(String requestTimeStamp) {
        this.requestTimeStamp = requestTimeStamp;
    }

    public void setUpdateResult(PeopleUpdateResult updateResult) {
        this.updateResult = updateResult;
    }
}
