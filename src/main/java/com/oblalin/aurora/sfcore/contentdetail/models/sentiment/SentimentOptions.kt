package com.oblalin.aurora.sfcore.contentdetail.models.sentiment

import com.oblalin.aurora.commons.model.search.ISearchBaseModel

/** One answer of a content's sentiment question: its label and its place among the answers. */
class SentimentOptions(val label: String, val position: Int) : ISearchBaseModel
