package home.feed

import app.config.RemoteConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeSiteResult
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import kotlinx.coroutines.delay
import java.io.IOException

/**
 * The home content's repository, one shared by the home and content list view models: the rows of the
 * later home batches, each fetched for the home or for site [siteId]; a row that can't be fetched is null.
 * With withDelay a row waits a moment first (unless refreshing), so the first batch reaches the screen first.
 */
class HomeDataWriter : AppDataRepository() {
    /** Stores a home section's mapped items under [key], replacing the earlier ones; a null list empties it. */
    fun saveSectionItems(items: List<*>?, key: String) =
        RemoteConfig.getDatabase().appDao().insertAndDeleteSectionData(key, items ?: emptyList<Any>())

    /** The site row of site dashboard [siteId]; none on the home. */
    suspend fun sites(siteId: String, withDelay: Boolean): HomeBaseModel? {
        if (siteId.isEmpty()) return null
        if (withDelay) delay(DELAY_MS)
        val data = JsonObject().apply { addProperty("siteId", siteId) }.toString()
        val site = try { restService.getSiteAboutSiteDashboard(mapOf("siteId" to siteId), data)?.body()?.result }
            catch (e: IOException) { null } catch (e: JsonParseException) { null }
        return site?.let { HomeSiteResult(it) }
    }

    suspend fun tabs(siteId: String, withDelay: Boolean, refresh: Boolean) = tile(siteId, "content_tabs", 7, withDelay, refresh)

    suspend fun quickLinks(siteId: String, withDelay: Boolean, refresh: Boolean) = tile(siteId, "quick_links", 8, withDelay, refresh)

    suspend fun mediaScribbles(siteId: String, withDelay: Boolean, refresh: Boolean) = tile(siteId, "media", 9, withDelay, refresh)

    suspend fun links(siteId: String, withDelay: Boolean, refresh: Boolean) = tile(siteId, "links", 10, withDelay, refresh)

    suspend fun fetchNews(siteId: String, withDelay: Boolean, refresh: Boolean) = tile(siteId, "news", 11, withDelay, refresh)

    suspend fun trainingCourses(siteId: String, withDelay: Boolean, refresh: Boolean) = tile(siteId, "training", 12, withDelay, refresh)

    /** The user's onboarding contents (of site [siteId]); null when they can't be fetched. */
    suspend fun onboarding(siteId: String): List<com.oblalin.aurora.commons.database.core.tables.ContentEntity>? {
        val data = JsonObject().apply { if (siteId.isNotEmpty()) addProperty("siteId", siteId) }.toString()
        val reply = try { restService.getOnBoardingData(data) } catch (e: IOException) { null } catch (e: JsonParseException) { null }
        return reply?.takeIf { it.isSuccessful }?.body()?.result?.let { it.listOfItems.orEmpty() }
    }

    /** The tile of [type] as home row [row]. */
    private suspend fun tile(siteId: String, type: String, row: Int, withDelay: Boolean, refresh: Boolean): HomeBaseModel? {
        if (withDelay && !refresh) delay(DELAY_MS)
        val fields = mutableMapOf("type" to type)
        if (siteId.isNotEmpty()) fields["siteId"] = siteId
        val reply = try { restService.getTileData(fields)?.body()?.result } catch (e: IOException) { null } catch (e: JsonParseException) { null }
        return reply?.let { HomeTileData(type = type, items = it.listOfItems, position = row) }
    }

    private companion object {
        const val DELAY_MS = 300L
    }
}
