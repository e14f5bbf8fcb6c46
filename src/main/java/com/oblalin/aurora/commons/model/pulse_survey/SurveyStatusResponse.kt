/*
 * Parcelled field by field rather than as JSON, so writeToParcel and createFromParcel must handle
 * the nine values in the same order with matching types. If they differ, every later field reads
 * the wrong bytes.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcel
import android.os.Parcelable

/** What the survey-complete screen shows: a status code and message, or the error. */
class SurveyStatusResponse(
    var code: Int? = null,
    var message: String? = null,
    var error: Throwable? = null,
    var surveyName: String? = null,
    var id: String? = null,
    var surveyId: String? = null,
    var adhocSurvey: Boolean = false,
    var surveyZeroMsg: String? = null,
    var endSurveyTitle: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue keeps a null code distinct from zero, and the Throwable goes through Java
        // serialization.
        dest.writeValue(code); dest.writeString(message); dest.writeSerializable(error)
        dest.writeString(surveyName); dest.writeString(id); dest.writeString(surveyId)
        // The flag is stored as 1 or 0 and read back as true only for 1.
        dest.writeInt(if (adhocSurvey) 1 else 0); dest.writeString(surveyZeroMsg); dest.writeString(endSurveyTitle)
    }

    companion object CREATOR : Parcelable.Creator<SurveyStatusResponse> {
        override fun createFromParcel(s: Parcel) = SurveyStatusResponse(
            s.readValue(Int::class.java.classLoader) as Int?, s.readString(), s.readSerializable() as Throwable?,
            s.readString(), s.readString(), s.readString(), s.readInt() == 1, s.readString(), s.readString()
        )
        override fun newArray(size: Int): Array<SurveyStatusResponse?> = arrayOfNulls(size)
    }
}
