package news

import repository.BaseRepository

/** The source of news, page by page (backend type 2); the path is the caller's. */
class NewsPagedRepository : BaseRepository {
    companion object {
        @JvmField
        var instance: NewsPagedRepository? = null
    }
}
