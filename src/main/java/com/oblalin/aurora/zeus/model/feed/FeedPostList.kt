package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName

/** A list of b2 feed posts (the posts-by-ids reply). */
class FeedPostList {
    @SerializedName("listOfItems") var listOfItems: ArrayList<FeedPostRequest>? = null
}
