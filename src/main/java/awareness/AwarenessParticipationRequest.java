package awareness;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The answers a user gives in an awareness check, sent as the participation. */
public class AwarenessParticipationRequest {
    @SerializedName("answers") private ArrayList<Object> answers = new ArrayList<>();

    public ArrayList<Object> getAnswers() { return answers; }
}
