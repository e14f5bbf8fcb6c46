package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName

/** A b2 post's reply count and its latest replies. */
class RecentComments(
    @SerializedName("total") var total: Int = 0,
    @SerializedName("listOfRecentComments") var listOfRecentComments: ArrayList<CommentItem> = ArrayList()
)
