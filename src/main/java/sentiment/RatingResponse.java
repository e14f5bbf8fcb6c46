/*
 * Holds a content's sentiment rating as Gson reads it from a reply, plus three transient fields
 * that screens fill in to lay the result out. Boxed fields stay null when the reply leaves them
 * out.
 */
package sentiment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Sentiment rating of a content: whether it is on, the user's rating and feedback, and the totals. */
public class RatingResponse {
    @SerializedName("enabled") private Boolean enabled;
    @SerializedName("rating") private Integer rating;
    @SerializedName("feedback") private String feedback;
    @SerializedName("ratedAt") private String ratedAt;
    @SerializedName("weightedAverage") private Double weightedAverage;
    @SerializedName("totalRatings") private Integer totalRatings;
    /**
     * The tallies of the ratings given, taken as the reply sends them; nothing here checks their
     * size or order.
     */
    @SerializedName("ratings") private List<Integer> ratings;
    /**
     * Transient, so Gson neither reads nor writes these three; they start as null, false and 0,
     * and only their setters change them.
     */
    private transient String ratedAtConverted;
    private transient boolean showFinalResults;
    private transient int averageResponsePosition;

    public Boolean getEnabled() { return enabled; }
    public Integer getRating() { return rating; }
    /**
     * The user's own rating and feedback can be changed in place on this object after it is read.
     */
    public void setRating(Integer rating) { this.rating = rating; }
    public String getFeedback() { return feedback; }
    public void setFeedback(String feedback) { this.feedback = feedback; }
    public String getRatedAt() { return ratedAt; }
    public Double getWeightedAverage() { return weightedAverage; }
    public Integer getTotalRatings() { return totalRatings; }
    public List<Integer> getRatings() { return ratings; }
    public String getRatedAtConverted() { return ratedAtConverted; }
    public void setRatedAtConverted(String ratedAtConverted) { this.ratedAtConverted = ratedAtConverted; }
    /**
     * False until set, so the final results stay hidden by default.
     */
    public boolean getShowFinalResults() { return showFinalResults; }
    public void setShowFinalResults(boolean showFinalResults) { this.showFinalResults = showFinalResults; }
    public int getAverageResponsePosition() { return averageResponsePosition; }
    public void setAverageResponsePosition(int averageResponsePosition) { this.averageResponsePosition = averageResponsePosition; }
}
