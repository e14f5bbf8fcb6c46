package com.oblalin.aurora.commons.database.core.tables

/**
 * One content item of a home tile (pages, events, albums). A tile longer than it shows ends with an
 * entry that has only isShowMore set: it stands for the tile's "show more" row of the given tileType.
 */
data class ContentEntity(
    var id: String?, var contentId: String?, var title: String?, var type: String?, var contentType: String?,
    var url: String?, var imgUrl: String?, var imgLandscapeUrl: String?, var summary: String?, var siteId: String?,
    var siteName: String?, var authorId: String?, var authorName: String?, var authorImg: String?,
    var publishedAt: String?, var modifiedAt: String?, var timeZone: String?, var startsAt: String?,
    var endsAt: String?, var isAllDay: Boolean?, var isMultiDay: Boolean?, var isFavorited: Boolean?,
    var isLiked: Boolean?, var isMustRead: Boolean?, var hasRead: Boolean?, var groupedBy: String?,
    var likeCount: Int?, var commentCount: Int?,
    var count: Int, var isShowMore: Boolean, var showMoreLabel: String?, var position: Int, var tileType: Int,
)
