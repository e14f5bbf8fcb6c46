package app.alertlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the alert list call: the alerts to store. */
public final class AlertListResponse {
    @SerializedName("result") private List<Object> result;

    public List<Object> getResult() { return result; }
}
