package appmodule

import album.AlbumSource
import app.mentions.ApiHost
import apps.AppsDataSource
import homecache.HomeCacheStore
import home.feed.HomeDataWriter
import injection.ComponentBuilder
import notifications.NotificationApi
import notifications.NotificationRepository
import retrofit2.Retrofit
import sitemembership.SiteMembershipStore

/** The b1 view models' shared sources, each made once on first use. */
object AppModule {
    @JvmStatic
    val albumSource: AlbumSource by lazy { AlbumSource() }

    /** The REST service holder that the mentions view model works through. */
    @JvmStatic
    val apiHost: ApiHost by lazy { ApiHost() }

    @JvmStatic
    val appsSource: AppsDataSource by lazy { AppsDataSource() }

    @JvmStatic
    val favouriteFileSource: HomeCacheStore by lazy { HomeCacheStore() }

    @JvmStatic
    val homeDataSource: HomeDataWriter by lazy { HomeDataWriter() }

    /** The notification calls on the network component's main Retrofit. */
    @JvmStatic
    val notificationSource: NotificationRepository by lazy {
        val retrofit = ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit
        NotificationRepository(retrofit.create(NotificationApi::class.java))
    }

    @JvmStatic
    val siteMembershipSource: SiteMembershipStore by lazy { SiteMembershipStore() }
}
