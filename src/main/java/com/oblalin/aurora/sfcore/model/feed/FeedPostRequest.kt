package com.oblalin.aurora.sfcore.model.feed

/** A b1 post being sent: the feed item that the feed shows while it posts or after it failed. */
typealias FeedPostRequest = FeedItem
