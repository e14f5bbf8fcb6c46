package locator

import repository.BaseRepository

/** The backend type 2 sources of profiles, events and everything else, one each, made on first use. */
object RepositoryLocator {
    private val default by lazy { object : BaseRepository {} }
    private val profile by lazy { object : BaseRepository {} }
    private val event by lazy { object : BaseRepository {} }

    @JvmStatic
    fun getDefaultRepository(): BaseRepository? = default

    @JvmStatic
    fun getProfileRepository(): BaseRepository? = profile

    @JvmStatic
    fun getEventRepository(): BaseRepository? = event
}
