package com.oblalin.aurora.zeus.model.feed

import app.dialogs.FeedEntryPoint
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata

/** A b2 feed post (as created by v1 posts and listed in feeds): its id, type and body text. */
open class FeedPostRequest(
    @SerializedName("id") var id: String? = null,
    @SerializedName("postType") var postType: String? = null,
    @SerializedName("body") var body: String? = null
) {
    /** In a feed search's reply each hit wraps the post it found here. */
    @SerializedName("item") lateinit var item: FeedPostRequest
    @SerializedName("authoredBy") var authoredBy: AuthoredBy? = null
    @SerializedName("site") var site: FeedSite? = null
    @SerializedName("createdSite") var createdSite: FeedSite? = null
    @SerializedName("addressedTo") var addressedTo: RecognitionAwardedTo? = null
    @SerializedName("link") var link: FeedLink? = null
    @SerializedName("originalPost") var originalPost: FeedPostRequest? = null
    @SerializedName("postedOn") var postedOn: PostedOn? = null
    @SerializedName("listOfPost") var listOfPost: ArrayList<FeedPostRequest>? = null
    @SerializedName("metadata") var metadata: Metadata? = null
    @SerializedName("recognitionAwardedBy") var recognitionAwardedBy: RecognitionAwardedBy? = null
    @SerializedName("recentComments") var recentComments: RecentComments? = null
    @SerializedName("isLiked") var isLiked: Boolean = false
    @SerializedName("likeCount") var likeCount: Int = 0
    @SerializedName("postStatus") var postStatus: String? = null
    @Transient var isShowMoreShowing: Boolean = false
    // set on the local copy that the feed shows while a post or comment is sent or after it failed
    @Transient var response: String? = null
    @Transient var feedListingTypes: FeedEntryPoint? = null
    @Transient var result: FeedPostRequest? = null
    @Transient var contentId: String? = null
    @Transient var chattergroupSiteId: String? = null
    @Transient var isExternalShare: Boolean = false

    /** The REQUEST-ID of the call that posted it, so its outcome finds the pending post. */
    @Transient var requestId: Int = 0
}
