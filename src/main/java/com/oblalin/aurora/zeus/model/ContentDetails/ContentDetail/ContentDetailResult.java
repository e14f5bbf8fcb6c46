/*
 * Holds one content's detail as Gson fills it from the server's JSON, with read-only getters for
 * the detail screen. Nested types carry the must-read notice, the site, the category, the people
 * and the topics. eventDetailDateModel is the only value set after parsing, through its setter. It
 * is transient, so it is neither read from nor written to JSON.
 */
package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail;

import calendar.StandardizedEvent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A content of backend type 2 (page, blog post, event or album) as its detail screen shows it. */
public class ContentDetailResult {
    /**
     * A key missing from the JSON leaves its field null, false or 0, so readers must check objects
     * and lists for null before use.
     */
    @SerializedName("id") private String id;
    @SerializedName("type") private String type;
    @SerializedName("title") private String title;
    @SerializedName("status") private String status;
    @SerializedName("body") private String body;
    @SerializedName("imgCaption") private String imgCaption;
    @SerializedName("imgLandscapeFile") private InlineImage imgLandscapeFile;
    /**
     * Publish, modify and read times stay as the server's strings; nothing in this class parses
     * them.
     */
    @SerializedName("publishAt") private String publishAt;
    @SerializedName("modifiedAt") private String modifiedAt;
    @SerializedName("readAt") private String readAt;
    @SerializedName("hasRead") private boolean hasRead;
    @SerializedName("isMustRead") private boolean isMustRead;
    /**
     * Nothing here ties mustReadDetails to isMustRead; either can arrive without the other.
     */
    @SerializedName("mustReadDetails") private MustReadDetails mustReadDetails;
    @SerializedName("site") private Site site;
    @SerializedName("category") private Category category;
    @SerializedName("authoredBy") private Person authoredBy;
    @SerializedName("listOfTopics") private List<Topic> listOfTopics;
    @SerializedName("listOfFiles") private List<ContentFile> listOfFiles;
    /**
     * Initialized, so a reply without this key gives an empty list rather than null; an explicit
     * JSON null still replaces it with null.
     */
    @SerializedName("listOfInlineImages") private List<InlineImage> listOfInlineImages = new java.util.ArrayList<>();
    /**
     * Event fields: a reply without them leaves startsAt and endsAt null, allDay false and
     * timezoneOffset 0.
     */
    @SerializedName("startsAt") private String startsAt;
    @SerializedName("endsAt") private String endsAt;
    /**
     * JSON key isAllDay maps to the field allDay, so getAllDay reads it.
     */
    @SerializedName("isAllDay") private boolean allDay;
    @SerializedName("timezoneIso") private String timezoneIso;
    @SerializedName("timezoneName") private String timezoneName;
    /**
     * A long, so an absent offset reads as 0, just like a real zero offset.
     */
    @SerializedName("timezoneOffset") private long timezoneOffset;
    @SerializedName("location") private String location;
    @SerializedName("mapUrl") private String mapUrl;
    @SerializedName("directions") private List<String> directions;
    /**
     * hasRsvp and rsvp are read separately; rsvp may be null whatever hasRsvp says.
     */
    @SerializedName("hasRsvp") private boolean hasRsvp;
    @SerializedName("rsvp") private Rsvp rsvp;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList here and
     * getListOfOrganizers returns that type.
     */
    @SerializedName("listOfOrganizers") private java.util.ArrayList<Organizer> listOfOrganizers;
    /**
     * Transient, so Gson skips it: it stays null until setEventDetailDateModel is called and is
     * lost on any JSON round trip.
     */
    private transient StandardizedEvent eventDetailDateModel;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getStatus() { return status; }
    public String getBody() { return body; }
    public String getImgCaption() { return imgCaption; }
    public InlineImage getImgLandscapeFile() { return imgLandscapeFile; }
    public String getPublishAt() { return publishAt; }
    public String getModifiedAt() { return modifiedAt; }
    public String getReadAt() { return readAt; }
    public boolean getHasRead() { return hasRead; }
    public boolean getIsMustRead() { return isMustRead; }
    public MustReadDetails getMustReadDetails() { return mustReadDetails; }
    public Site getSite() { return site; }
    public Category getCategory() { return category; }
    public Person getAuthoredBy() { return authoredBy; }
    public List<Topic> getListOfTopics() { return listOfTopics; }
    public List<ContentFile> getListOfFiles() { return listOfFiles; }
    public List<InlineImage> getListOfInlineImages() { return listOfInlineImages; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public boolean getAllDay() { return allDay; }
    public String getTimezoneIso() { return timezoneIso; }
    public String getTimezoneName() { return timezoneName; }
    public long getTimezoneOffset() { return timezoneOffset; }
    public String getLocation() { return location; }
    public String getMapUrl() { return mapUrl; }
    public List<String> getDirections() { return directions; }
    public boolean getHasRsvp() { return hasRsvp; }
    public Rsvp getRsvp() { return rsvp; }
    public java.util.ArrayList<Organizer> getListOfOrganizers() { return listOfOrganizers; }
    public StandardizedEvent getEventDetailDateModel() { return eventDetailDateModel; }
    /**
     * The only setter on the outer type; every other field keeps what Gson parsed.
     */
    public void setEventDetailDateModel(StandardizedEvent eventDetailDateModel) { this.eventDetailDateModel = eventDetailDateModel; }

    public static class MustReadDetails {
        @SerializedName("message") private String message;
        @SerializedName("audience") private String audience;
        @SerializedName("createdAt") private String createdAt;
        /**
         * Reuses Person, so the creator's getPeopleId falls back to id too.
         */
        @SerializedName("createdBy") private Person createdBy;

        public String getMessage() { return message; }
        public String getAudience() { return audience; }
        public String getCreatedAt() { return createdAt; }
        public Person getCreatedBy() { return createdBy; }
    }

    public static class Site {
        @SerializedName("siteId") private String siteId;
        @SerializedName("name") private String name;
        /**
         * Membership and following are separate flags, each false when the reply omits it.
         */
        @SerializedName("isMember") private boolean isMember;
        @SerializedName("isFollower") private boolean isFollower;

        public String getSiteId() { return siteId; }
        public String getName() { return name; }
        public boolean getIsMember() { return isMember; }
        public boolean isFollower() { return isFollower; }
    }

    public static class Category {
        @SerializedName("categoryId") private String categoryId;
        @SerializedName("name") private String name;

        public String getCategoryId() { return categoryId; }
        public String getName() { return name; }
    }

    /**
     * Shared by authoredBy and MustReadDetails.createdBy.
     */
    public static class Person {
        @SerializedName("id") private String id;
        @SerializedName("name") private String name;
        @SerializedName("img") private String img;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getImg() { return img; }

        /**
         * For example, {"id":"a"} gives getPeopleId() "a", while {"id":"a","peopleId":"p"} gives
         * "p".
         */
        @SerializedName("peopleId") private String peopleId;

        /** The person's people id (the id when the server sends no separate one). */
        public String getPeopleId() { return peopleId != null ? peopleId : id; }
    }

    public static class Topic {
        @SerializedName("id") private String id;
        @SerializedName("name") private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
