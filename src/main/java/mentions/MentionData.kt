package mentions

/** The mention suggestion, under the name this code uses. */
typealias MentionData = model.MentionData
