package sitemention

/** Sites offered for a mention. */
class SiteMentionResult
