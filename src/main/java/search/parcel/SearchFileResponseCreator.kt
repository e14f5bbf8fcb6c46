/*
 * Rebuilds a SearchFileResponse from a Parcel by reading, in order, a null flag, an item count,
 * that many items and then a string; this read order must match the order the fields were written.
 */
package search.parcel

import android.os.Parcel
import android.os.Parcelable
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResponse
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResultItem

class SearchFileResponseCreator : Parcelable.Creator<SearchFileResponse> {
    override fun createFromParcel(parcel: Parcel): SearchFileResponse {
        val arrayList: java.util.ArrayList<SearchFileResultItem>?
        // A zero flag marks a null list
        if (parcel.readInt() == 0) {
            arrayList = null
        } else {
            val readInt = parcel.readInt()
            val mutableList = ArrayList<SearchFileResultItem>(readInt)
            var i = 0
            // Reads exactly readInt items: with a count of 3, SearchFileResultItem.CREATOR is
            // called three times, and each call consumes that item's own fields.
            while (i != readInt) {
                mutableList.add(SearchFileResultItem.CREATOR.createFromParcel(parcel))
                i++
            }
            arrayList = mutableList
        }
        val readString = parcel.readString()
        return SearchFileResponse(arrayList, readString)
    }

    override fun newArray(size: Int): Array<SearchFileResponse?> {
        return arrayOfNulls(size)
    }
}
