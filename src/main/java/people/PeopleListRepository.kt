package people

import repository.BaseRepository

/** The source of people lists (backend type 2); the path is the caller's. */
class PeopleListRepository : BaseRepository {
    companion object {
        @JvmField
        var instance: PeopleListRepository? = null
    }
}
