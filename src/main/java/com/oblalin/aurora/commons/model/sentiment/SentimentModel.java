package com.oblalin.aurora.commons.model.sentiment;

/** One rating of a content's sentiment results: its label, its share in percent, its bar colour, whether it is the user's and whether it is the last row. */
public class SentimentModel {
    private final String title;
    private final int percentage;
    private final int color;
    private final boolean yourResponse;
    private final boolean lastElement;

    public SentimentModel(String title, int percentage, int color, boolean yourResponse, boolean lastElement) {
        this.title = title;
        this.percentage = percentage;
        this.color = color;
        this.yourResponse = yourResponse;
        this.lastElement = lastElement;
    }

    public String getTitle() { return title; }
    public int getPercentage() { return percentage; }
    /** A colour resource. */
    public int getColor() { return color; }
    public boolean isYourResponse() { return yourResponse; }
    public boolean isLastElement() { return lastElement; }
}
