/*
 * Gson maps a post's JSON onto this class, placing each serialized field under the key in its
 * @SerializedName. The getters and setters give plain access with no checks or copying. The model
 * is recursive: originalPost and listOfPost hold further FeedItems, parsed the same way. Fields
 * marked transient hold state that lives only on the client, such as the question item, the
 * show-more flag, the selected people, mentions, attachments, toxicity result and recognition
 * activity. Gson skips them both when it parses a reply and when it writes the item out as JSON,
 * so they start null or false on every parsed post.
 */
package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import app.feed.Section;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.commons.model.question.QuestionItem;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo;

/** A feed post (or a placeholder row such as "loadmore" or "writepost"), also used to log a share request. */
public class FeedItem {
    @SerializedName("id") private String id;
    @SerializedName("postType") private String postType;
    @SerializedName("subType") private String subType;
    @SerializedName("objectId") private String objectId;
    /**
     * questionId is the id string from the JSON, while the transient questionItem below holds a
     * parsed object; nothing here keeps the two in step.
     */
    @SerializedName("questionId") private String questionId;
    @SerializedName("body") private String body;
    @SerializedName("postStatus") private String postStatus;
    @SerializedName("draleLorMessage") private String draleLorMessage;
    /**
     * These are primitives, so a reply without likeCount or isLiked yields 0 and false;
     * setLikeCount and setLiked overwrite them in place.
     */
    @SerializedName("likeCount") private int likeCount;
    @SerializedName("isLiked") private boolean isLiked;
    transient private boolean isShowMoreShowing;
    /**
     * A nested post of this same type; Gson parses it, and its own originalPost, with no depth
     * limit, and leaves null when the key is missing.
     */
    @SerializedName("originalPost") private FeedItem originalPost;
    /**
     * Child posts as FeedItems; the getter returns this list itself, so adding to it changes the
     * item.
     */
    @SerializedName("listOfPost") private ArrayList<FeedItem> listOfPost;
    @SerializedName("authoredBy") private AuthoredBy authoredBy;
    /**
     * postedOn and recentComments use PostedOn and RecentComments from this package; each is null
     * when the reply omits it.
     */
    @SerializedName("postedOn") private PostedOn postedOn;
    /**
     * Gson builds the recipients as an ArrayList with one entry per JSON array element: empty for
     * [] and null when the key is absent.
     */
    @SerializedName("recognitionAwardedTo") private ArrayList<RecognitionAwardedTo> recognitionAwardedTo;
    @SerializedName("recognitionAwardedBy") private RecognitionAwardedBy recognitionAwardedBy;
    @SerializedName("awardDetail") private AwardDetail awardDetail;
    @SerializedName("recentComments") private RecentComments recentComments;
    /**
     * Attachments parse into FeedFileItem, so a file's keys must match that class's annotations.
     */
    @SerializedName("listOfFiles") private ArrayList<FeedFileItem> listOfFiles;
    transient private QuestionItem questionItem;
    @SerializedName("response") private String response;
    @SerializedName("feedListingTypes") private Section feedListingTypes;
    /**
     * Declared as Object, so Gson builds it as a generic map, list, string, double or boolean;
     * callers must check its runtime type.
     */
    @SerializedName("result") private Object result;
    @SerializedName("contentId") private String contentId;
    @SerializedName("chattergroupSiteId") private String chattergroupSiteId;
    /**
     * requestId and externalShare are primitives, so they are always written when the item is
     * serialized, as 0 and false if never set.
     */
    @SerializedName("requestId") private int requestId;
    @SerializedName("externalShare") private boolean externalShare;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPostType() { return postType; }
    public void setPostType(String postType) { this.postType = postType; }
    public String getSubType() { return subType; }
    public void setSubType(String subType) { this.subType = subType; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public String getQuestionId() { return questionId; }
    public void setQuestionId(String questionId) { this.questionId = questionId; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getPostStatus() { return postStatus; }
    public void setPostStatus(String postStatus) { this.postStatus = postStatus; }
    public String getDraleLorMessage() { return draleLorMessage; }
    public void setDraleLorMessage(String draleLorMessage) { this.draleLorMessage = draleLorMessage; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public boolean isLiked() { return isLiked; }
    public void setLiked(boolean isLiked) { this.isLiked = isLiked; }
    /**
     * Flips the client-only show-more flag; the change is not carried when the post is serialized.
     */
    public boolean isShowMoreShowing() { return isShowMoreShowing; }
    public void setShowMoreShowing(boolean isShowMoreShowing) { this.isShowMoreShowing = isShowMoreShowing; }
    public FeedItem getOriginalPost() { return originalPost; }
    public void setOriginalPost(FeedItem originalPost) { this.originalPost = originalPost; }
    public ArrayList<FeedItem> getListOfPost() { return listOfPost; }
    public void setListOfPost(ArrayList<FeedItem> listOfPost) { this.listOfPost = listOfPost; }
    public AuthoredBy getAuthoredBy() { return authoredBy; }
    public void setAuthoredBy(AuthoredBy authoredBy) { this.authoredBy = authoredBy; }
    public PostedOn getPostedOn() { return postedOn; }
    public void setPostedOn(PostedOn postedOn) { this.postedOn = postedOn; }
    public ArrayList<RecognitionAwardedTo> getRecognitionAwardedTo() { return recognitionAwardedTo; }
    public void setRecognitionAwardedTo(ArrayList<RecognitionAwardedTo> recognitionAwardedTo) { this.recognitionAwardedTo = recognitionAwardedTo; }
    public RecognitionAwardedBy getRecognitionAwardedBy() { return recognitionAwardedBy; }
    public void setRecognitionAwardedBy(RecognitionAwardedBy recognitionAwardedBy) { this.recognitionAwardedBy = recognitionAwardedBy; }
    public AwardDetail getAwardDetail() { return awardDetail; }
    public void setAwardDetail(AwardDetail awardDetail) { this.awardDetail = awardDetail; }
    public RecentComments getRecentComments() { return recentComments; }
    public void setRecentComments(RecentComments recentComments) { this.recentComments = recentComments; }
    public ArrayList<FeedFileItem> getListOfFiles() { return listOfFiles; }
    public void setListOfFiles(ArrayList<FeedFileItem> listOfFiles) { this.listOfFiles = listOfFiles; }
    public QuestionItem getQuestionItem() { return questionItem; }
    public void setQuestionItem(QuestionItem questionItem) { this.questionItem = questionItem; }
    public String getResponse() { return response; }
    public void setResponse(String response) { this.response = response; }
    public Section getFeedListingTypes() { return feedListingTypes; }
    public void setFeedListingTypes(Section feedListingTypes) { this.feedListingTypes = feedListingTypes; }
    public Object getResult() { return result; }
    public void setResult(Object result) { this.result = result; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getChattergroupSiteId() { return chattergroupSiteId; }
    public void setChattergroupSiteId(String chattergroupSiteId) { this.chattergroupSiteId = chattergroupSiteId; }
    public int getRequestId() { return requestId; }
    public void setRequestId(int requestId) { this.requestId = requestId; }
    public boolean getExternalShare() { return externalShare; }
    public void setExternalShare(boolean externalShare) { this.externalShare = externalShare; }

    /**
     * A map from a String key to a PeopleItem; because it is transient, it is lost when the item
     * is serialized and rebuilt from JSON.
     */
    transient private java.util.HashMap<String, com.oblalin.aurora.commons.model.people.PeopleItem> selectedPeopleIds;
    transient private ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem> userMentionedList;
    transient private ArrayList<Object> attachedImagesFiles;
    transient private com.oblalin.aurora.commons.model.report.ToxicityResult toxicityResult;
    transient private com.oblalin.aurora.commons.model.recognition_hub.ActivityItem recognitionActivityItem;
    public java.util.HashMap<String, com.oblalin.aurora.commons.model.people.PeopleItem> getSelectedPeopleIds() { return selectedPeopleIds; }
    public void setSelectedPeopleIds(java.util.HashMap<String, com.oblalin.aurora.commons.model.people.PeopleItem> v) { selectedPeopleIds = v; }
    public ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem> getUserMentionedList() { return userMentionedList; }
    public void setUserMentionedList(ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem> v) { userMentionedList = v; }
    public ArrayList<Object> getAttachedImagesFiles() { return attachedImagesFiles; }
    public void setAttachedImagesFiles(ArrayList<Object> v) { attachedImagesFiles = v; }
    public com.oblalin.aurora.commons.model.report.ToxicityResult getToxicityResult() { return toxicityResult; }
    public void setToxicityResult(com.oblalin.aurora.commons.model.report.ToxicityResult v) { toxicityResult = v; }
    public com.oblalin.aurora.commons.model.recognition_hub.ActivityItem getRecognitionActivityItem() { return recognitionActivityItem; }
    public void setRecognitionActivityItem(com.oblalin.aurora.commons.model.recognition_hub.ActivityItem v) { recognitionActivityItem = v; }
    /**
     * Mention and Topic come from this package; both lists are read-only here and null when their
     * keys are missing.
     */
    @SerializedName("listOfMentions") private ArrayList<Mention> listOfMentions;
    @SerializedName("listOfTopics") private ArrayList<Topic> listOfTopics;
    public ArrayList<Mention> getListOfMentions() { return listOfMentions; }
    public ArrayList<Topic> getListOfTopics() { return listOfTopics; }
    /**
     * siteId is its own key, independent of chattergroupSiteId above; setting one does not touch
     * the other.
     */
    @SerializedName("siteId") private String siteId;
    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }
    /** A poll's choices: id, text, votes (the count) and voted (the signed-in user's choice). */
    @SerializedName("poll") private ArrayList<com.google.gson.JsonObject> poll;
    /**
     * Returns the parsed JsonObjects themselves, so updating a choice's votes or voted field
     * changes this post's data directly.
     */
    public ArrayList<com.google.gson.JsonObject> getPoll() { return poll; }
}
