package data

import repository.BaseRepository

/** The source of org chart items (backend type 2); the path is the caller's. */
class ItemRepository : BaseRepository {
    companion object {
        @JvmField
        var instance: ItemRepository? = null
    }
}
