package com.oblalin.aurora.sfcore.model.Favrioute.Files

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResultItem

/** File hits of the global search, a page at a time. */
class FileListResult(
    @SerializedName("listOfItems") var listOfItems: ArrayList<SearchFileResultItem>? = null,
    @SerializedName("nextPageToken") var nextPageToken: String? = null,
)
