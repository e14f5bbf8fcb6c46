package news

import repository.BaseRepository

/** The source of news (backend type 2); the path is the caller's. */
class NewsRepository : BaseRepository {
    companion object {
        @JvmField
        var instance: NewsRepository? = null
    }
}
