/*
 * Holds one answer option of an awareness question as Gson reads it; a key missing from the JSON
 * leaves its field null, the boxed correct flag included.
 */
package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check;

import com.google.gson.annotations.SerializedName;

/** One option of an awareness question. */
public class OptionsItem {
    @SerializedName("id") private String id;
    @SerializedName("text") private String text;
    @SerializedName("correct") private Boolean correct;

    public String getId() { return id; }
    public String getText() { return text; }
    public Boolean getCorrect() { return correct; }
}
