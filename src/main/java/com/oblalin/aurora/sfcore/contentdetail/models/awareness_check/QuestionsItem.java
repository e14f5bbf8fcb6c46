/*
 * Holds one awareness question as Gson reads it, with its options, plus an answer count that other
 * code sets after parsing through the setter.
 */
package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One awareness question with its options; noOfAnswerNeedToGiven is the number of correct options. */
public class QuestionsItem {
    @SerializedName("id") private String id;
    @SerializedName("question") private String question;
    @SerializedName("options") private List<OptionsItem> options;
    /**
     * Gson skips transient fields, so this is never read from the reply and stays 0 until
     * setNoOfAnswerNeedToGiven is called.
     */
    private transient int noOfAnswerNeedToGiven;

    public String getId() { return id; }
    public String getQuestion() { return question; }
    public List<OptionsItem> getOptions() { return options; }
    public int getNoOfAnswerNeedToGiven() { return noOfAnswerNeedToGiven; }
    public void setNoOfAnswerNeedToGiven(int noOfAnswerNeedToGiven) { this.noOfAnswerNeedToGiven = noOfAnswerNeedToGiven; }
}
