/*
 * Holds a person for lists and pickers, read by Gson from the annotated JSON keys, plus two
 * unannotated flags. It passes between screens as a Parcelable by writing itself as a single Gson
 * JSON string and rebuilding itself from that string.
 */
package com.oblalin.aurora.commons.model.people

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A person as lists, pickers and recognitions show them; parcelled as its JSON. */
class PeopleItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("peopleId") var peopleId: String? = null,
    @SerializedName("sfUserId") var sfUserId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("department") var department: String? = null,
    @SerializedName("departmentId") var departmentId: String? = null,
    @SerializedName("location") var location: String? = null,
    @SerializedName("locationId") var locationId: String? = null,
    @SerializedName("isFollowing") var isFollowing: Boolean = false,
    var isSelected: Boolean = false,
    var isAlreadyNominated: Boolean = false
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The whole object goes out as one string, including isSelected and isAlreadyNominated, which
     * Gson writes under their field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<PeopleItem> {
        // Reads back the one string that writeToParcel wrote; Gson builds a new instance from it,
        // with the two flags as they were.
        override fun createFromParcel(source: Parcel): PeopleItem =
            Gson().fromJson(source.readString(), PeopleItem::class.java)
        override fun newArray(size: Int): Array<PeopleItem?> = arrayOfNulls(size)
    }
}
