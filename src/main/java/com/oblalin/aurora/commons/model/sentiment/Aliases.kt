package com.oblalin.aurora.commons.model.sentiment

// The sentiment models of backend type 2 are the same as those of type 1.
typealias SentimentCheck = sentiment.RatingResponse
typealias SentimentConfiguration = sentiment.CustomQuestionResponse
