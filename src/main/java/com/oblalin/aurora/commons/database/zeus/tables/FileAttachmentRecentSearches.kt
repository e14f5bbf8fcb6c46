package com.oblalin.aurora.commons.database.zeus.tables

/** A text the user searched the file picker for (b2), kept to offer again. */
class FileAttachmentRecentSearches(var searchText: String? = null)
