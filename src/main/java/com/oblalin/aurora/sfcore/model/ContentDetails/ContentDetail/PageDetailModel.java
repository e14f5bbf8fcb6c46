/*
 * Gson fills this read model from the content detail reply, putting each field under the JSON key
 * named in its annotation. Nested objects become the static classes below: Rsvp, Site, Person,
 * MustReadDetails and EventDates. Callers read it through getters. The body and the RSVP note are
 * the only values with setters, so they are the two a caller can replace after parsing. A field
 * whose key is missing stays null, or false or 0 for the primitive booleans and ints.
 */
package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A content of backend type 1 (page, blog post, event or album) as its detail screen shows it. */
public class PageDetailModel {
    @SerializedName("id") private String id;
    @SerializedName("contentId") private String contentId;
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    @SerializedName("body") private String body;
    @SerializedName("excerpt") private String excerpt;
    @SerializedName("location") private String location;
    @SerializedName("mapUrl") private String mapUrl;
    @SerializedName("directions") private List<String> directions;
    /**
     * startsAt and endsAt stay as the raw strings from the JSON; no parsing or time-zone shift
     * happens here, and timezoneIso and timezoneOffset are kept beside them for the reader.
     */
    @SerializedName("startsAt") private String startsAt;
    @SerializedName("endsAt") private String endsAt;
    /**
     * The JSON key isAllDay maps to the field allDay, read through getAllDay(); a reply without
     * the key reads as not all-day.
     */
    @SerializedName("isAllDay") private boolean allDay;
    @SerializedName("timezoneIso") private String timezoneIso;
    /**
     * A primitive int, so a missing offset cannot be told apart from an offset of 0.
     */
    @SerializedName("timezoneOffset") private int timezoneOffset;
    @SerializedName("lastModifiedDateTimeStamp") private String lastModifiedDateTimeStamp;
    /**
     * These counts are primitive ints and default to 0 when the reply omits them.
     */
    @SerializedName("questionCount") private int questionCount;
    @SerializedName("postCount") private int postCount;
    @SerializedName("isFeedEnabled") private boolean feedEnabled;
    @SerializedName("isQuestionAnswerEnabled") private boolean questionAnswerEnabled;
    @SerializedName("likeCount") private int likeCount;
    @SerializedName("isLiked") private boolean liked;
    @SerializedName("isFavorited") private boolean favorited;
    @SerializedName("rsvp") private Rsvp rsvp;
    @SerializedName("site") private Site site;
    @SerializedName("authoredBy") private Person authoredBy;
    @SerializedName("mustReadDetails") private MustReadDetails mustReadDetails;
    /**
     * A second pair of event dates as ISO strings, separate from startsAt and endsAt; null when
     * the key is absent.
     */
    @SerializedName("eventDetailDateModel") private EventDates eventDetailDateModel;
    /**
     * Typed as Object, so Gson builds each entry as a generic map for a JSON object, or a list,
     * string, double or boolean, rather than a model class; readers must cast.
     */
    @SerializedName("listOfFiles") private List<Object> listOfFiles;
    @SerializedName("listOfMedia") private List<Object> listOfMedia;
    /**
     * Unlike files and media, inline videos are parsed into the typed InlineVideo class.
     */
    @SerializedName("listOfInlineVideos") private List<InlineVideo> listOfInlineVideos;

    public String getId() { return id; }
    public String getContentId() { return contentId; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getBody() { return body; }
    /**
     * Replaces the parsed body on this instance; no other field here is derived from body, so
     * nothing else needs updating.
     */
    public void setBody(String body) { this.body = body; }
    public String getExcerpt() { return excerpt; }
    public String getLocation() { return location; }
    public String getMapUrl() { return mapUrl; }
    public List<String> getDirections() { return directions; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public boolean getAllDay() { return allDay; }
    public String getTimezoneIso() { return timezoneIso; }
    public int getTimezoneOffset() { return timezoneOffset; }
    public String getLastModifiedDateTimeStamp() { return lastModifiedDateTimeStamp; }
    public int getQuestionCount() { return questionCount; }
    public int getPostCount() { return postCount; }
    public boolean getFeedEnabled() { return feedEnabled; }
    public boolean isQuestionAnswerEnabled() { return questionAnswerEnabled; }
    public int getLikeCount() { return likeCount; }
    public boolean isLiked() { return liked; }
    public boolean isFavorited() { return favorited; }
    public Rsvp getRsvp() { return rsvp; }
    public Site getSite() { return site; }
    public Person getAuthoredBy() { return authoredBy; }
    public MustReadDetails getMustReadDetails() { return mustReadDetails; }
    public EventDates getEventDetailDateModel() { return eventDetailDateModel; }
    /**
     * These getters hand back the parsed lists themselves, not copies, so changes to them show in
     * this model.
     */
    public List<Object> getListOfFiles() { return listOfFiles; }
    public List<Object> getListOfMedia() { return listOfMedia; }
    public List<InlineVideo> getListOfInlineVideos() { return listOfInlineVideos; }

    /** The user's RSVP to an event: the event's RSVP state (counts, due date, note label, answer) and the note left with it. */
    public static class Rsvp extends com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.Rsvp {
        /**
         * The note and its required flag add to the RSVP state that the superclass parses; the
         * note is the only writable RSVP field here.
         */
        @SerializedName("note") private String note;
        @SerializedName("isNoteRequired") private boolean noteRequired;

        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public boolean isNoteRequired() { return noteRequired; }
    }

    public static class Site {
        @SerializedName("siteId") private String siteId;
        @SerializedName("name") private String name;
        @SerializedName("access") private String access;
        @SerializedName("chatterGroupId") private String chatterGroupId;
        /**
         * A boxed Boolean, so null for an absent key stays distinct from false.
         */
        @SerializedName("canUploadAllFileTypes") private Boolean canUploadAllFileTypes;

        public String getSiteId() { return siteId; }
        public String getName() { return name; }
        public String getAccess() { return access; }
        public String getChatterGroupId() { return chatterGroupId; }
        public Boolean getCanUploadAllFileTypes() { return canUploadAllFileTypes; }
    }

    /**
     * Person is shared by authoredBy and by MustReadDetails.createdBy.
     */
    public static class Person {
        @SerializedName("peopleId") private String peopleId;
        @SerializedName("name") private String name;

        public String getPeopleId() { return peopleId; }
        public String getName() { return name; }
    }

    public static class MustReadDetails {
        @SerializedName("createdBy") private Person createdBy;

        public Person getCreatedBy() { return createdBy; }
    }

    public static class EventDates {
        @SerializedName("startDateIso") private String startDateIso;
        @SerializedName("endDateIso") private String endDateIso;

        public String getStartDateIso() { return startDateIso; }
        public String getEndDateIso() { return endDateIso; }
    }
}
