/*
 * Models a feed post. Gson reads only the @SerializedName fields from JSON. The transient fields
 * hold in-memory state that Gson skips, such as the show-more toggle, the entry point and the
 * pending like flag. item, originalPost, result and listOfPost hold further FeedPostRequest
 * objects, so one post can nest others. Every field has a getter and a setter, and starts null,
 * false or 0 unless parsed or set.
 */
package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import app.dialogs.FeedEntryPoint;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy;
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata;

/** A b2 feed post (as created by v1 posts and listed in feeds), and the local copy the feed shows while a post or reply is sent or after it failed. */
public class FeedPostRequest {
    @SerializedName("id") private String id;
    @SerializedName("postType") private String postType;
    @SerializedName("body") private String body;
    /**
     * item, originalPost and listOfPost refer back to this class, so code walking nested posts
     * must stop at null.
     */
    @SerializedName("item") private FeedPostRequest item;
    @SerializedName("authoredBy") private AuthoredBy authoredBy;
    @SerializedName("site") private FeedSite site;
    @SerializedName("createdSite") private FeedSite createdSite;
    @SerializedName("addressedTo") private AddressedTo addressedTo;
    @SerializedName("link") private FeedLink link;
    @SerializedName("originalPost") private FeedPostRequest originalPost;
    @SerializedName("postedOn") private PostedOn postedOn;
    @SerializedName("listOfPost") private ArrayList<FeedPostRequest> listOfPost;
    @SerializedName("metadata") private Metadata metadata;
    @SerializedName("recognitionAwardedBy") private RecognitionAwardedBy recognitionAwardedBy;
    @SerializedName("recentComments") private RecentComments recentComments;
    /**
     * JSON key isLiked maps to the field liked, so the accessors are isLiked and setLiked.
     */
    @SerializedName("isLiked") private boolean liked;
    /**
     * Separate from liked; setting one leaves the other as it is, so callers update both together.
     */
    @SerializedName("likeCount") private int likeCount;
    @SerializedName("postStatus") private String postStatus;
    /**
     * From here, transient fields are skipped by Gson: on a parsed post they start null, false or
     * 0, and they are lost on any JSON round trip.
     */
    transient private boolean showMoreShowing;
    transient private String response;
    transient private FeedEntryPoint feedListingTypes;
    /**
     * Holds another FeedPostRequest, apart from item and originalPost.
     */
    transient private FeedPostRequest result;
    transient private String contentId;
    transient private String chattergroupSiteId;
    transient private boolean externalShare;
    transient private int requestId;

    /**
     * No-argument constructor, which Gson uses when building posts from JSON.
     */
    public FeedPostRequest() {
    }

    /**
     * Builds a bare post from id, type and body; every other field stays null, false or 0 until
     * set.
     */
    public FeedPostRequest(String id, String postType, String body) {
        this.id = id;
        this.postType = postType;
        this.body = body;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPostType() { return postType; }
    public void setPostType(String postType) { this.postType = postType; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public FeedPostRequest getItem() { return item; }
    public void setItem(FeedPostRequest item) { this.item = item; }
    public AuthoredBy getAuthoredBy() { return authoredBy; }
    public void setAuthoredBy(AuthoredBy authoredBy) { this.authoredBy = authoredBy; }
    public FeedSite getSite() { return site; }
    public void setSite(FeedSite site) { this.site = site; }
    public FeedSite getCreatedSite() { return createdSite; }
    public void setCreatedSite(FeedSite createdSite) { this.createdSite = createdSite; }
    public AddressedTo getAddressedTo() { return addressedTo; }
    public void setAddressedTo(AddressedTo addressedTo) { this.addressedTo = addressedTo; }
    public FeedLink getLink() { return link; }
    public void setLink(FeedLink link) { this.link = link; }
    public FeedPostRequest getOriginalPost() { return originalPost; }
    public void setOriginalPost(FeedPostRequest originalPost) { this.originalPost = originalPost; }
    public PostedOn getPostedOn() { return postedOn; }
    public void setPostedOn(PostedOn postedOn) { this.postedOn = postedOn; }
    public ArrayList<FeedPostRequest> getListOfPost() { return listOfPost; }
    public void setListOfPost(ArrayList<FeedPostRequest> listOfPost) { this.listOfPost = listOfPost; }
    public Metadata getMetadata() { return metadata; }
    public void setMetadata(Metadata metadata) { this.metadata = metadata; }
    public RecognitionAwardedBy getRecognitionAwardedBy() { return recognitionAwardedBy; }
    public void setRecognitionAwardedBy(RecognitionAwardedBy recognitionAwardedBy) { this.recognitionAwardedBy = recognitionAwardedBy; }
    public RecentComments getRecentComments() { return recentComments; }
    public void setRecentComments(RecentComments recentComments) { this.recentComments = recentComments; }
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public String getPostStatus() { return postStatus; }
    public void setPostStatus(String postStatus) { this.postStatus = postStatus; }
    public boolean isShowMoreShowing() { return showMoreShowing; }
    public void setShowMoreShowing(boolean showMoreShowing) { this.showMoreShowing = showMoreShowing; }
    public String getResponse() { return response; }
    public void setResponse(String response) { this.response = response; }
    public FeedEntryPoint getFeedListingTypes() { return feedListingTypes; }
    public void setFeedListingTypes(FeedEntryPoint feedListingTypes) { this.feedListingTypes = feedListingTypes; }
    public FeedPostRequest getResult() { return result; }
    public void setResult(FeedPostRequest result) { this.result = result; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getChattergroupSiteId() { return chattergroupSiteId; }
    public void setChattergroupSiteId(String chattergroupSiteId) { this.chattergroupSiteId = chattergroupSiteId; }
    public boolean isExternalShare() { return externalShare; }
    public void setExternalShare(boolean externalShare) { this.externalShare = externalShare; }
    public int getRequestId() { return requestId; }
    public void setRequestId(int requestId) { this.requestId = requestId; }
    /** Set while this post's like or unlike is being sent, so taps in between are ignored. */
    private transient boolean likeUnlikeApiCallExecuting;
    /**
     * Nothing here clears the flag: whoever sets it must reset it when the call ends, or later
     * taps stay ignored.
     */
    public boolean isLikeUnlikeApiCallExecuting() { return likeUnlikeApiCallExecuting; }
    public void setLikeUnlikeApiCallExecuting(boolean executing) { this.likeUnlikeApiCallExecuting = executing; }
    /** Whether the signed-in user has favourited this post. */
    @SerializedName("isFavorited") private boolean favorited;
    /**
     * The field is favorited, fed from JSON key isFavorited, and is read by isFavorited.
     */
    public boolean isFavorited() { return favorited; }
    public void setFavorited(boolean favorited) { this.favorited = favorited; }
}
