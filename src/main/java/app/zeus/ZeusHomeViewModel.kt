package app.zeus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomeTileCollector
import app.ui.QueuedLiveData
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
import com.oblalin.aurora.zeus.network.IRestApiService
import injection.ComponentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** The b2 home's tiles (a people tile with its new hires or celebrations): [sections] in order, and each loaded tile handed on with its row through [updates]. */
class ZeusHomeViewModel : ViewModel() {
    val sections = ArrayList<HomeSectionModel>()
    val updates = QueuedLiveData<Pair<Int, HomeSectionModel>>()
    private val service by lazy { (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java) }

    /** Loads the tile list of the home (or of site [siteId]), then each tile's items in order. */
    fun load(siteId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val body = JsonObject().apply { if (!siteId.isNullOrEmpty()) addProperty("siteId", siteId) }
            val tiles = runCatching { service.getTileList(body)?.body()?.result?.tiles }.getOrNull().orEmpty()
            sections.clear()
            tiles.forEachIndexed { i, tile ->
                flow {
                    val reply = runCatching { service.getTileData(tile.id ?: "") }.getOrNull()
                    val result = reply?.body()?.result
                    val items = result?.listOfItems
                    val people = result?.peopleData
                    if (reply?.isSuccessful == true && (items != null || people != null))
                        emit(Resource.Success(tile.also { it.items = items; it.homeNewHireAndCelebration = people }, null))
                    else emit(Resource.Error(null, "tile ${tile.id}: ${reply?.code()}", null, reply?.code()))
                }.collect(HomeTileCollector(this@ZeusHomeViewModel, 0, i, tile, 3))
            }
        }
    }
}
