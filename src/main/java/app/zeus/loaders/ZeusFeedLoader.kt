package app.zeus.loaders

/** The b2 feed repository as the feed callback names it; its page builder is FeedRepository.buildFeed. */
typealias ZeusFeedLoader = app.search3.FeedRepository
