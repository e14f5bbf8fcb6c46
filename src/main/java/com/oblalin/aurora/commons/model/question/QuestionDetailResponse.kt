/*
 * Backs the question row of the question page and passes between screens as JSON: writeToParcel
 * serialises it with Gson and CREATOR parses it back.
 */
package com.oblalin.aurora.commons.model.question

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** The question of the question page with its accepted answer and duplicates; parcelled as its JSON. */
class QuestionDetailResponse : IQuestionDetailQuestionModel, Parcelable {
    @SerializedName("id") var id: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("body") var body: String? = null
    @SerializedName("answer") var answer: Answer? = null
    @SerializedName("duplicateOf") var duplicateOf: QuestionItem? = null
    @SerializedName("listOfDuplicates") var listOfDuplicates: ArrayList<QuestionItem>? = null
    /** Whether the user may delete the question (theirs). */
    @SerializedName("canDelete") var canDelete: Boolean = false
    /**
     * Transient, so Gson skips it; the view type is lost across a parcel and reads 0 afterwards.
     */
    @Transient override var typeOfData: Int = 0

    /**
     * A getter with no backing field, so it never appears in the JSON; it mirrors id.
     */
    val questionId: String? get() = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        // JvmField exposes CREATOR as the static field Android looks up when unparcelling.
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionDetailResponse> {
            override fun createFromParcel(parcel: Parcel): QuestionDetailResponse =
                Gson().fromJson(parcel.readString(), QuestionDetailResponse::class.java)
            override fun newArray(size: Int) = arrayOfNulls<QuestionDetailResponse>(size)
        }
    }
}
