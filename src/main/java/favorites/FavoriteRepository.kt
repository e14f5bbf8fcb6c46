package favorites

import repository.BaseRepository

/** The source of a profile's favourites (backend type 2); the path is the caller's. */
class FavoriteRepository : BaseRepository {
    companion object {
        @JvmField
        var instance: FavoriteRepository? = null
    }
}
