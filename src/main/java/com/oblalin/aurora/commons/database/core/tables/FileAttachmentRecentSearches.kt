package com.oblalin.aurora.commons.database.core.tables

/** A text the user searched the file picker for (b1), kept to offer again. */
class FileAttachmentRecentSearches(var searchText: String? = null)
