package com.oblalin.aurora.commons.model.recognition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

/** An award that can be given, with its description and the company values and expertise chosen for it. */
class AwardDetail(
    @SerializedName("description") var description: String? = null,
    @SerializedName("dorlaZa") var selectedDorlaZa: ArrayList<CompanyValueItem>? = null,
    @SerializedName("expertise") var expertiseItems: ArrayList<ExpertiseItem>? = null
) : AwardItem(), Parcelable {
    // handed between screens (the people sheet's "award_detail") as its JSON
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AwardDetail> {
            override fun createFromParcel(source: Parcel): AwardDetail = Gson().fromJson(source.readString(), AwardDetail::class.java)
            override fun newArray(size: Int): Array<AwardDetail?> = arrayOfNulls(size)
        }
    }
}
