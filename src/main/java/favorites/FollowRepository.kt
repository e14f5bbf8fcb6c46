package favorites

import repository.BaseRepository

/** The source of a profile's follows (backend type 2); the path is the caller's. */
class FollowRepository : BaseRepository {
    companion object {
        @JvmField
        var instance: FollowRepository? = null
    }
}
