/*
 * Carries one calendar event as Gson maps it from a reply, keeping times, timezone details, read
 * and favourite flags and content ids exactly as sent. Two fields, groupDate and
 * standardizedEvent, have no @Expose mark, so a Gson set to read only exposed fields leaves them
 * unset and they are filled through their setters after parsing. getGroupDate ties two sources
 * together by falling back to startsAt, so an event with no grouping date of its own can still be
 * placed in a date group.
 */
package app.calendar;

import app.utils.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import calendar.StandardizedEvent;

public final class CalendarEvent {

    @SerializedName("authorId")
    @Expose
    private String authorId;

    @SerializedName("contentId")
    @Expose
    private String contentId;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("endsAt")
    @Expose
    private String endsAt;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;
    /**
     * Read through getGroupDate, which uses startsAt instead whenever this value fails
     * AppUtils.hasValue.
     */
    private String groupDate;

    /**
     * Primitive flags such as this one read as false when the reply omits the key, so a missing
     * value cannot be told apart from an explicit false.
     */
    @SerializedName("hasRead")
    @Expose
    private boolean hasRead;

    @SerializedName("isActivatedByFeature")
    @Expose
    private boolean isActivatedByFeature;

    @SerializedName("isAllDay")
    @Expose
    private boolean isAllDay;

    @SerializedName("isDeleted")
    @Expose
    private boolean isDeleted;

    @SerializedName("isFavorited")
    @Expose
    private boolean isFavorited;

    @SerializedName("isMultiDay")
    @Expose
    private boolean isMultiDay;

    @SerializedName("isMustRead")
    @Expose
    private boolean isMustRead;

    @SerializedName("isShowInSimpplrEnabled")
    @Expose
    private boolean isShowInSimpplrEnabled;

    @SerializedName("modifiedAt")
    @Expose
    private String modifiedAt;

    @SerializedName("publishAt")
    @Expose
    private String publishAt;

    @SerializedName("publishTo")
    @Expose
    private String publishTo;

    @SerializedName("siteId")
    @Expose
    private String siteId;
    /**
     * getStandardizedEvent returns null unless setStandardizedEvent or the parser has filled this
     * field.
     */
    private StandardizedEvent standardizedEvent;

    /**
     * Times arrive as strings and are never parsed here; this one also serves as the grouping
     * fallback in getGroupDate.
     */
    @SerializedName("startsAt")
    @Expose
    private String startsAt;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("timezoneIso")
    @Expose
    private String timezoneIso;

    @SerializedName("timezoneName")
    @Expose
    private String timezoneName;

    /**
     * Boxed, unlike the flags, so an absent offset stays null; unboxing the result of
     * getTimezoneOffset into a long without a check throws NullPointerException.
     */
    @SerializedName("timezoneOffset")
    @Expose
    private Long timezoneOffset;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Returns groupDate when AppUtils.hasValue accepts it, else startsAt. For example, when
     * hasValue rejects groupDate and startsAt holds "S", the result is "S"; after
     * setGroupDate("G"), with hasValue accepting "G", the result is "G".
     */
    public String getGroupDate() {
        return AppUtils.hasValue(this.groupDate) ? this.groupDate : this.startsAt;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getEndsAt() {
        return this.endsAt;
    }

    public String getExcerpt() {
        return this.excerpt;
    }

    public boolean getHasRead() {
        return this.hasRead;
    }

    public boolean getIsActivatedByFeature() {
        return this.isActivatedByFeature;
    }

    public boolean getIsAllDay() {
        return this.isAllDay;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public boolean getIsFavorited() {
        return this.isFavorited;
    }

    public boolean getIsMultiDay() {
        return this.isMultiDay;
    }

    public boolean getIsMustRead() {
        return this.isMustRead;
    }

    public boolean getIsShowInSimpplrEnabled() {
        return this.isShowInSimpplrEnabled;
    }

    public String getModifiedAt() {
        return this.modifiedAt;
    }

    public String getPublishAt() {
        return this.publishAt;
    }

    public String getPublishTo() {
        return this.publishTo;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public StandardizedEvent getStandardizedEvent() {
        return this.standardizedEvent;
    }

    public String getStartsAt() {
        return this.startsAt;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTimezoneIso() {
        return this.timezoneIso;
    }

    public String getTimezoneName() {
        return this.timezoneName;
    }

    public Long getTimezoneOffset() {
        return this.timezoneOffset;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    /**
     * Overrides the date that getGroupDate returns, but only with a value that AppUtils.hasValue
     * accepts; any other value leaves startsAt in effect.
     */
    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setIsActivatedByFeature(boolean isActivatedByFeature) {
        this.isActivatedByFeature = isActivatedByFeature;
    }

    public void setIsAllDay(boolean isAllDay) {
        this.isAllDay = isAllDay;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setIsMultiDay(boolean isMultiDay) {
        this.isMultiDay = isMultiDay;
    }

    public void setIsMustRead(boolean isMustRead) {
        this.isMustRead = isMustRead;
    }

    public void setIsShowInSimpplrEnabled(boolean isShowInSimpplrEnabled) {
        this.isShowInSimpplrEnabled = isShowInSimpplrEnabled;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
    }

    public void setPublishTo(String publishTo) {
        this.publishTo = publishTo;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Stores the given object by reference, so later changes to it show through
     * getStandardizedEvent.
     */
    public void setStandardizedEvent(StandardizedEvent standardizedEvent) {
        this.standardizedEvent = standardizedEvent;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimezoneIso(String timezoneIso) {
        this.timezoneIso = timezoneIso;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public void setTimezoneOffset(Long timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
