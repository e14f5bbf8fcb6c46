/*
 * Holds a survey and its questions as Gson reads them. It crosses a Parcel as one JSON string:
 * writeToParcel serialises the whole object and CREATOR parses it back. Every non-transient field
 * therefore round-trips, including estimatedTime and surveyClosedInDays, which have no
 * SerializedName and use their own names in the JSON.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A survey instance with its questions; parcelled as its JSON so fragments get it whole. */
class SurveyResponse(
    @SerializedName("id") var id: String? = null,
    @SerializedName("surveyName") var surveyName: String? = null,
    @SerializedName("isParticipationWindowOpen") var isParticipationWindowOpen: Boolean? = null,
    @SerializedName("windowClosesAt") var windowClosesAt: String? = null,
    @SerializedName("completionTime") var completionTime: Int = 0,
    @SerializedName("surveyQuestions") var surveyQuestions: ArrayList<SurveyQuestion> = arrayListOf(),
    var estimatedTime: Int = 0,
    var surveyClosedInDays: Int = 0,
    @SerializedName("endSurveyTitle") var endSurveyTitle: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Any change to the fields changes the JSON, so writer and reader stay in step without
     * ordering rules.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<SurveyResponse> {
        override fun createFromParcel(source: Parcel): SurveyResponse =
            Gson().fromJson(source.readString(), SurveyResponse::class.java)
        override fun newArray(size: Int): Array<SurveyResponse?> = arrayOfNulls(size)
    }
}
