/*
 * Gson fills the three fields from the reply's status, message and result keys. Status and result
 * also have setters, so code can build or change a reply.
 */
package app.profile;

import com.google.gson.annotations.SerializedName;
import profile.PeopleProfile;

/** Reply of the getUser call (b1): status and the person's profile. */
public class UserInfoWrapper {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    /**
     * Stays null when the reply has no result key.
     */
    @SerializedName("result") private PeopleProfile result;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public PeopleProfile getResult() { return result; }
    public void setResult(PeopleProfile result) { this.result = result; }
}
