package com.oblalin.aurora.sfcore.contentdetail.models.sentiment

/** A content's sentiment question as the detail screens show it: the rating reply, whose showFinalResults is set while the results replace the answers. */
typealias SentimentData = sentiment.RatingResponse
