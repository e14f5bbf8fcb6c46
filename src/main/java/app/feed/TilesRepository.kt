package app.feed

import com.google.gson.JsonParseException
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import home.feed.AppDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

/**
 * The home and site dashboard tiles' repository, one shared by the tile, page and site view models: each
 * call loads one tile's items (for the home or for site siteId) and emits the tile, or nothing when the
 * load fails.
 */
class TilesRepository : AppDataRepository() {
    fun nominations(siteId: String, tile: HomeTileData) = load(siteId, tile)

    fun recentActivity(siteId: String, tile: HomeTileData) = load(siteId, tile)

    fun tiles(siteId: String, tile: HomeTileData) = load(siteId, tile)

    private fun load(siteId: String, tile: HomeTileData): Flow<HomeBaseModel> = flow {
        val fields = mutableMapOf("tileId" to (tile.id ?: ""), "type" to tile.type, "variant" to tile.variant)
        if (siteId.isNotEmpty()) fields["siteId"] = siteId
        val reply = try { restService.getTileData(fields)?.body()?.result } catch (e: IOException) { null } catch (e: JsonParseException) { null }
        if (reply != null) emit(tile.also { it.items = reply.listOfItems; it.homeNewHireAndCelebration = reply.peopleData })
    }

    /** The tiles of the home (or of site [siteId]) in order; a failed fetch throws. */
    suspend fun tileList(siteId: String): List<HomeTileData> {
        val fields = if (siteId.isNotEmpty()) mapOf("siteId" to siteId) else emptyMap()
        val reply = restService.getTileList(fields)
        if (reply == null || !reply.isSuccessful) throw IOException("tile list: ${reply?.code()}")
        return reply.body()?.result?.tiles.orEmpty()
    }
}
