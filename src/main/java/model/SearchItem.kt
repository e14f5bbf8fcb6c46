package model

import com.google.gson.annotations.SerializedName

/** A suggestion or detail row of the search screens. */
class SearchItem(@SerializedName("title") var title: String? = null)
