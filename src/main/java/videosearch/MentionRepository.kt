package videosearch

/** A page of native videos (b2). */
class MentionRepository
