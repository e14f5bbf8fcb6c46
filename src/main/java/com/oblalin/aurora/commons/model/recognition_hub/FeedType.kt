package com.oblalin.aurora.commons.model.recognition_hub

/** A place a recognition can be shared to: the home feed, or a site feed picked next. */
class FeedType(var type: String? = null, var title: String? = null)
