package model;

/** One answer of a feedback result: its text, its share of the answers in percent, its bar colour and whether it is the user's own. */
public class FeedbackResultModel {
    private final String title;
    private final int percentage;
    private final int color;
    private final boolean yourResponse;

    public FeedbackResultModel(String title, int percentage, int color, boolean yourResponse) {
        this.title = title;
        this.percentage = percentage;
        this.color = color;
        this.yourResponse = yourResponse;
    }

    public String getTitle() { return title; }
    public int getPercentage() { return percentage; }
    /** A colour resource. */
    public int getColor() { return color; }
    public boolean isYourResponse() { return yourResponse; }
}
