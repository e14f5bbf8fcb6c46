package app.events

/** A follow change of a person. */
class PeopleFollowEvent {
    @JvmField var isUnfollow: Boolean = false
    @JvmField var peopleId: String? = null
}
