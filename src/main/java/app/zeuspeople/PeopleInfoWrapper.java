package app.zeuspeople;

import com.google.gson.annotations.SerializedName;

/** Reply of the b2 profile call: status, message and the profile. */
public class PeopleInfoWrapper {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("result") private PeopleInfo result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public PeopleInfo getResult() { return result; }
    public void setResult(PeopleInfo result) { this.result = result; }
}
