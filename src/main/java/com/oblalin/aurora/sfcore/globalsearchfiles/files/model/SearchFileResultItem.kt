/*
 * Writes one file hit into a Parcel, for SearchFileResultItemCreator to read back in the same
 * order.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.files.model

import android.os.Parcel
import android.os.Parcelable
import search.parcel.SearchFileResultItemCreator

/** One file search hit; written in the order SearchFileResultItemCreator reads. */
data class SearchFileResultItem(val item: FileListItem?, val itemType: String?, val isFavorited: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag before the nested FileListItem tells the reader whether item fields
        // follow.
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            item.writeToParcel(dest, flags)
        }
        dest.writeString(itemType)
        // The Boolean is written as an Int, 1 for true and 0 for false.
        dest.writeInt(if (isFavorited) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = SearchFileResultItemCreator()
    }
}
