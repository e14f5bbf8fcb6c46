package app.alerts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the alert poll: status and the alerts in force. */
public final class HomeResponse {
    @SerializedName("status") private String status;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public Result getResult() { return result; }

    public static final class Result {
        @SerializedName("listOfItems") private List<Object> listOfItems;

        public List<Object> getListOfItems() { return listOfItems; }
    }
}
