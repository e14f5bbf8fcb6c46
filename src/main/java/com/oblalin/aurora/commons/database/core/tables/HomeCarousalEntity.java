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
}
