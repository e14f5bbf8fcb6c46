package app.events

/** Tells the site screens that the user's membership of a site changed ("becomemember"). */
class SiteUpdateEvent {
    @JvmField var siteId: String? = null
    @JvmField var action: String? = null
}
