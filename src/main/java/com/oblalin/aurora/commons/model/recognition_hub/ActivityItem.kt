/*
 * Parcelled as one Gson JSON string, so the giver, recipients and award travel nested inside it
 * and CREATOR rebuilds them in one parse.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** One recognition of the hub's activity stream: who gave it, to whom, the message and cheers. */
class ActivityItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("giver") var giver: PeopleItem? = null,
    @SerializedName("recipients") var recipients: ArrayList<PeopleItem>? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    var position: Int = 0
) : Parcelable {
    /** The award the recognition gave, if any. */
    @SerializedName("award") var award: com.oblalin.aurora.commons.model.recognition.AwardDetail? = null

    override fun describeContents() = 0
    /**
     * Every non-transient field is written, including position, which has no SerializedName and so
     * uses its own name in the JSON.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    /**
     * A companion named CREATOR compiles to the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ActivityItem> {
        override fun createFromParcel(source: Parcel): ActivityItem =
            Gson().fromJson(source.readString(), ActivityItem::class.java)
        override fun newArray(size: Int): Array<ActivityItem?> = arrayOfNulls(size)
    }
}
