/*
 * Rebuilds a SearchFileResultItem from a Parcel as a flagged optional FileListItem, then a string,
 * then an int read as a Boolean.
 */
package search.parcel

import android.os.Parcel
import android.os.Parcelable
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.FileListItem
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResultItem

class SearchFileResultItemCreator : Parcelable.Creator<SearchFileResultItem> {
    override fun createFromParcel(parcel: Parcel): SearchFileResultItem {
        return SearchFileResultItem(
            if (parcel.readInt() == 0) null else FileListItem.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<SearchFileResultItem?> {
        return arrayOfNulls(size)
    }
}
