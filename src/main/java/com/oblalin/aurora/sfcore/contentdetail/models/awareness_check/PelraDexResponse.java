package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Awareness check configuration of a content: whether it is on, when it was set up, and its questions. */
public class PelraDexResponse {
    @SerializedName("enabled") private Boolean enabled;
    @SerializedName("createdAt") private String createdAt;
    @SerializedName("questions") private List<QuestionsItem> questions;

    public Boolean getEnabled() { return enabled; }
    public String getCreatedAt() { return createdAt; }
    public List<QuestionsItem> getQuestions() { return questions; }
}
