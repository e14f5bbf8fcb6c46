package com.oblalin.aurora.commons.database.zeus.tables

import com.google.gson.annotations.SerializedName

/** A site as site lists and the site dashboard hold it, with the user's role in it. */
class Latest {
    @SerializedName("siteId") var siteId: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("access") var access: String? = null
    @SerializedName("category") var category: Category? = null
    @SerializedName("isOwner") var isOwner: Boolean = false
    @SerializedName("isManager") var isManager: Boolean = false
    @SerializedName("isContentManager") var isContentManager: Boolean = false
    @SerializedName("isMember") var isMember: Boolean = false
    @SerializedName("isAccessRequested") var isAccessRequested: Boolean = false
    @SerializedName("isFeatured") var isFeatured: Boolean = false
    @SerializedName("memberCount") var memberCount: Int = 0
    @SerializedName("managerCount") var managerCount: Int = 0
    @SerializedName("followerCount") var followerCount: Int = 0
    /** "progress" marks the loading row that lists append after a page. */
    @SerializedName("itemType") var itemType: String? = null

    class Category {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String? = null
    }
}
