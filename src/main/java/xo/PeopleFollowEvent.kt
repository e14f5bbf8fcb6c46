package xo

/** A follow change of a site. */
class PeopleFollowEvent {
    @JvmField var following = false
    @JvmField var siteId: String? = null
}
