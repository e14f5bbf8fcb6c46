package nativevideo

/** Native video hits of the global search (b1). */
class MentionRepository
