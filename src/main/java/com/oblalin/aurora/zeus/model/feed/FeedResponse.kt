package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName

/** One page of a b2 feed: its posts, the total and the token of the next page. */
class FeedResponse(
    @SerializedName("listOfItems") var listOfItems: ArrayList<FeedPostRequest>? = null,
    @SerializedName("total") var total: Int = 0,
    @SerializedName("nextPageToken") var nextPageToken: Int? = null
)
