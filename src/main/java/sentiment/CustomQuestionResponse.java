package sentiment;

import com.google.gson.annotations.SerializedName;

/** Sentiment configuration of a content: whether it is on, its own question and whether results are shown. */
public class CustomQuestionResponse {
    @SerializedName("enabled") private Boolean enabled;
    @SerializedName("customQuestion") private String customQuestion;
    @SerializedName("showResults") private Boolean showResults;

    public Boolean getEnabled() { return enabled; }
    public String getCustomQuestion() { return customQuestion; }
    public Boolean getShowResults() { return showResults; }
}
