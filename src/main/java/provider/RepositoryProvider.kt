/*
 * Gives the app one shared object per data source. Some properties forward to AppModule or
 * RepositoryModule on every read and so return whatever those modules hold at that moment. The
 * others are made lazily on first read and then kept. The people list, people and group sources
 * are private lazy objects reached only through getters.
 */
package provider

import album.AlbumSource
import appmodule.AppModule
import homecache.HomeCacheStore
import module.RepositoryModule
import notifications.NotificationRepository
import peoplestore.PeopleTabListStore
import people.PeopleListRepository
import repository.BaseRepository
import reply.ReplyRepository
import shared.SharedStore
import socialstore.CampaignStore
import socialstore.ConnectAppStore

/** More of the b2 repositories' shared sources; those that the other modules also hand out are the same objects. */
object RepositoryProvider {
    @JvmStatic
    val albumStore: AlbumSource get() = AppModule.albumSource

    @JvmStatic
    val campaignSource: CampaignStore by lazy { CampaignStore() }

    @JvmStatic
    val connectAppSource: ConnectAppStore by lazy { ConnectAppStore() }

    @JvmStatic
    val homeCacheStore: HomeCacheStore by lazy { HomeCacheStore() }

    /**
     * A getter, not a stored field: each read asks AppModule again.
     */
    @JvmStatic
    val notificationStore: NotificationRepository get() = AppModule.notificationSource

    @JvmStatic
    val peopleTabStore: PeopleTabListStore by lazy { PeopleTabListStore() }

    @JvmStatic
    val replyRepository: ReplyRepository get() = RepositoryModule.replyRepository

    @JvmStatic
    val sharedStore: SharedStore get() = RepositoryModule.sharedStore

    private val peopleListSource by lazy { PeopleListRepository() }
    /**
     * The people and group sources are anonymous BaseRepository objects with empty bodies; each
     * lazy keeps one object.
     */
    private val peopleSource by lazy { object : BaseRepository {} }
    private val groupSource by lazy { object : BaseRepository {} }

    /** The b2 sources of people lists, people and groups, one each. */
    @JvmStatic
    fun getPeopleListRepository(): PeopleListRepository? = peopleListSource

    @JvmStatic
    fun getPeopleRepository(): BaseRepository? = peopleSource

    /**
     * These getters are typed nullable but never return null, since each lazy builds its object on
     * first call.
     */
    @JvmStatic
    fun getGroupRepository(): BaseRepository? = groupSource
}
