/*
 * Parcelled as one Gson JSON string, so the nested award, author, scheduled award and the
 * DelegateItem in scheduleAwardDetail cross screens whole. isFromViewStatus and isAnonymous lack
 * SerializedName but are still written under their own names, so flags set locally survive the
 * parcel.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardItem

/**
 * An award the user manages or was delegated: its award, author, schedule window and status
 * ("SCHEDULED", "PREOPEN", ...). Parcelled as its JSON.
 */
class DelegateItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("award") var award: AwardItem? = null,
    @SerializedName("author") var author: PeopleItem? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("frequency") var frequency: String? = null,
    @SerializedName("opensAt") var opensAt: String? = null,
    @SerializedName("closesAt") var closesAt: String? = null,
    @SerializedName("scheduleAwardDetail") var scheduleAwardDetail: DelegateItem? = null,
    @SerializedName("scheduledDirectAward") var scheduledDirectAward: ScheduledDirectAward? = null,
    @SerializedName("anonymity") var anonymity: String? = null,
    var isFromViewStatus: Boolean = false,
    var isAnonymous: Boolean = false,
    @SerializedName("message") var message: String? = null,
    @SerializedName("repeatMessage") var repeatMessage: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Gson recurses into scheduleAwardDetail, which is of this same type, so a nested schedule is
     * parcelled along with its parent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<DelegateItem> {
        // A null or missing repeatMessage stays null after parsing, distinct from false.
        override fun createFromParcel(source: Parcel): DelegateItem =
            Gson().fromJson(source.readString(), DelegateItem::class.java)
        override fun newArray(size: Int): Array<DelegateItem?> = arrayOfNulls(size)
    }
}
