/*
 * Writes one page of file hits into a Parcel, for SearchFileResponseCreator to rebuild field by
 * field.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.files.model

import android.os.Parcel
import android.os.Parcelable
import search.parcel.SearchFileResponseCreator

/** One page of file search results; written in the order SearchFileResponseCreator reads. */
data class SearchFileResponse(val listOfItems: ArrayList<SearchFileResultItem>?, val nextPageToken: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list and a 1 a present one, followed by its size, so an empty
        // list (1, 0) stays distinct from null.
        if (listOfItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listOfItems.size)
            listOfItems.forEach { it.writeToParcel(dest, flags) }
        }
        // The token always comes last, after any items, whether or not the list was present.
        dest.writeString(nextPageToken)
    }

    companion object {
        @JvmField
        val CREATOR = SearchFileResponseCreator()
    }
}
