/*
 * Holds one file hit and writes it into a Parcel by hand. writeToParcel writes the five fields as
 * nullable strings, and CREATOR reads them back in that same order, so the two must change
 * together or the fields land in the wrong properties.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.files.model

import android.os.Parcel
import android.os.Parcelable

/** The file inside a search hit; [context] names the store it is kept in (box, onedrive, ...). */
data class FileListItem(val id: String?, val title: String?, val type: String?, val url: String?, val context: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(context)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileListItem> {
            override fun createFromParcel(parcel: Parcel) =
                FileListItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            // Gives the null-filled array that Parcel needs before it reads a typed array of these
            // items.
            override fun newArray(size: Int) = arrayOfNulls<FileListItem>(size)
        }
    }
}
