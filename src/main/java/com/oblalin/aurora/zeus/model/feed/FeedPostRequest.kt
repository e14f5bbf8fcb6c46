package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName

/** A b2 feed post (as created by v1 posts and listed in feeds): its id, type and body text. */
open class FeedPostRequest(
    @SerializedName("id") var id: String? = null,
    @SerializedName("postType") var postType: String? = null,
    @SerializedName("body") var body: String? = null
) {
    /** In a feed search's reply each hit wraps the post it found here. */
    @SerializedName("item") lateinit var item: FeedPostRequest

    /** The REQUEST-ID of the call that posted it, so its outcome finds the pending post. */
    @Transient var requestId: Int = 0
}
