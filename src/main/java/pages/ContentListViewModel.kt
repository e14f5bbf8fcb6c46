package pages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.TilesRepository
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import home.feed.HomeDataWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A content tile's list. */
open class ContentListViewModel(@JvmField val contentRepository: HomeDataWriter?, @JvmField val tilesRepository: TilesRepository?) : ViewModel() {
    /** All the items of the tile shown, and a load's failure. */
    val contentList = MutableLiveData<Any?>()
    val contentError = MutableLiveData<Any?>()

    /** Loads every item of tile [tileId] ([type]) of the home, or of site [siteId]. */
    fun loadTile(siteId: String, tileId: String?, type: String) {
        val repository = tilesRepository ?: return
        viewModelScope.launch(Dispatchers.IO) {
            var loaded = false
            repository.tiles(siteId, HomeTileData(id = tileId, type = type)).collect {
                loaded = true
                contentList.postValue(ArrayList((it as HomeTileData).items.orEmpty()))
            }
            if (!loaded) contentError.postValue(Throwable("ERROR_SERVICE_NOT_AVAILABLE"))
        }
    }

    /** Loads the user's onboarding contents (of site [siteId]). */
    fun loadOnboarding(siteId: String) {
        val repository = contentRepository ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val items = repository.onboarding(siteId)
            if (items == null) contentError.postValue(Throwable("ERROR_SERVICE_NOT_AVAILABLE")) else contentList.postValue(ArrayList(items))
        }
    }
}
