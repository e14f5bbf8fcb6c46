package links

/** What a link inside a text points at: a site, a person, a category or a content item. */
class LinkTarget(
    @JvmField val id: String?,
    @JvmField val type: String?,
    @JvmField val siteId: String?,
    @JvmField val url: String?,
    @JvmField val contentId: String?,
    @JvmField val contentType: String?,
    @JvmField val name: String?,
    @JvmField val userId: String?,
    @JvmField val peopleId: String?
)
