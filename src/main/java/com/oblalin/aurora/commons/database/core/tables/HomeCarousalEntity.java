package com.oblalin.aurora.commons.database.core.tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One cached home carousel item (table home_carousal). */
@Entity(tableName = "home_carousal")
public class HomeCarousalEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int rowId;
    public String id, layout, title, type, contentType, contentId, contentUrl, startDate, endDate, monthDate, startsAt, endsAt, publishedAt, modifiedAt, timezoneName, imgUrl, campaignUrl, peopleId, siteId, siteName, providerName, campaignId, html, authorName, userId, description, createddate, campaignDefaultDescription;
    public boolean isVideo, oembedExit, isFaceBookCampaignShared, isLinkedinCampaignShared, isTwitterCampaignShared, isPrivateSite, isFacebookEnabled, isTwitterEnabled, isLinkedinEnabled;
    public Boolean isAllDay, hasRead, isMustRead, isMultiDay;

    /** Items from private sites keep their site line hidden. */
    public boolean isHidden() {
        return isPrivateSite;
    }

    /** The event's day, or "first day - last day" for a multi-day event, in the event's time zone. */
    public String getEventDateText() {
        String start = startsAt != null ? startsAt : startDate;
        String end = endsAt != null ? endsAt : endDate;
        if (start == null || start.length() < 10) return "";
        try {
            java.text.SimpleDateFormat in = new java.text.SimpleDateFormat(start.length() >= 19 ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd", java.util.Locale.ROOT);
            in.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            java.text.SimpleDateFormat out = new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.getDefault());
            if (start.length() >= 19 && timezoneName != null) out.setTimeZone(java.util.TimeZone.getTimeZone(timezoneName));
            else out.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            String first = out.format(in.parse(start.substring(0, start.length() >= 19 ? 19 : 10)));
            if (!Boolean.TRUE.equals(isMultiDay) || end == null || end.length() < 10) return first;
            return first + " - " + out.format(in.parse(end.substring(0, start.length() >= 19 && end.length() >= 19 ? 19 : 10)));
        } catch (java.text.ParseException e) {
            return "";
        }
    }
}
