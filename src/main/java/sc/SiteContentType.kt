package sc

/** Kinds of site-level items whose favourite state is published (the cast type of ContentActionCallback's other modes). */
enum class SiteContentType
