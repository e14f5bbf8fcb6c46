/*
 * Parcelled as one Gson JSON string, so the nested answer and duplicate questions travel with it.
 * questionId is read and written under the JSON key id.
 */
package com.oblalin.aurora.commons.model.question

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A question as lists and the feed hold it; parcelled as its JSON. */
class QuestionItem : Parcelable {
    @SerializedName("id") var questionId: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("answer") var answer: Answer? = null
    /**
     * Nested items of the same type are serialised recursively. The Answer's transient row flags
     * are not kept.
     */
    @SerializedName("listOfDuplicates") var listOfDuplicates: ArrayList<QuestionItem>? = null
    @SerializedName("siteId") var siteId: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        // Static CREATOR field for Android's unparcelling.
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionItem> {
            override fun createFromParcel(parcel: Parcel): QuestionItem = Gson().fromJson(parcel.readString(), QuestionItem::class.java)
            override fun newArray(size: Int) = arrayOfNulls<QuestionItem>(size)
        }
    }
}
