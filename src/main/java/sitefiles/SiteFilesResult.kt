package sitefiles

/** A page of a site's files (FileDataServer search). */
class SiteFilesResult
