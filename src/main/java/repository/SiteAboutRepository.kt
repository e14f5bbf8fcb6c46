package repository

/** Source of a site's about data and its people lists (b2). */
open class SiteAboutRepository
