package mention

/** People or topics offered for a mention (b2). */
class MentionResult
