package app.splash;

import com.google.gson.annotations.SerializedName;

/** Reply of the WebSocket endpoint call: the socket URL to connect to. */
public class SplashResponse {
    @SerializedName("status") private String status;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("url") private String url;
        public String getUrl() { return url; }
    }
}
