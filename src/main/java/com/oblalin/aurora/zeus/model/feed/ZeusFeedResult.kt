package com.oblalin.aurora.zeus.model.feed

/** The page of a b2 feed as the feed callback names it. */
typealias ZeusFeedResult = FeedResponse
