package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check;

import com.google.gson.annotations.SerializedName;

/** Whether the user has taken a content's awareness check, and when the check was set up. */
public class AwarenessParticipationResponse {
    @SerializedName("participated") private Boolean participated;
    @SerializedName("createdAt") private String createdAt;

    public Boolean getParticipated() { return participated; }
    public String getCreatedAt() { return createdAt; }
}
