package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

/** One survey of the listing; isLoaderUi marks the loading row the list adds while paging. */
class Survey(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("introMessage") var introMessage: String? = null,
    @SerializedName("scheduledFor") var scheduledFor: String? = null,
    @SerializedName("windowClosesAt") var windowClosesAt: String? = null,
    @SerializedName("completionTime") var completionTime: Int = 0,
    @SerializedName("hasDismissedNotification") var hasDismissedNotification: Boolean? = null,
    var surveyClosedInDays: Int = 0,
    var isLoaderUi: Boolean = false
)
