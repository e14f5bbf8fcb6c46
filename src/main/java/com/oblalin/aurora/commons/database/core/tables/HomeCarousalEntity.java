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
        String first = formatEventDay(startsAt != null ? startsAt : startDate);
        if (first.isEmpty() || !Boolean.TRUE.equals(isMultiDay)) return first;
        String last = formatEventDay(endsAt != null ? endsAt : endDate);
        return last.isEmpty() ? first : first + " - " + last;
    }

    // A timestamp ("yyyy-MM-ddTHH:mm:ss", UTC) shows in the event's zone; a bare date as it is.
    private String formatEventDay(String value) {
        if (value == null || value.length() < 10) return "";
        boolean timed = value.length() >= 19;
        java.text.SimpleDateFormat in = new java.text.SimpleDateFormat(timed ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd", java.util.Locale.ROOT);
        java.text.SimpleDateFormat out = new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.getDefault());
        in.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        out.setTimeZone(timed && timezoneName != null ? java.util.TimeZone.getTimeZone(timezoneName) : java.util.TimeZone.getTimeZone("UTC"));
        try {
            return out.format(in.parse(value.substring(0, timed ? 19 : 10)));
        } catch (java.text.ParseException e) {
            return "";
        }
    }
}
