package directory

/** Folders of a site's files (b2). */
class DirectoryListResult
